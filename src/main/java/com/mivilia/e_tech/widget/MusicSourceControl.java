/*
 * Inflates a row with two toggle items for one music source. One toggle marks the source as
 * controlled, and the other chooses its on/off action. The action row is visible only while the
 * control toggle is checked. getMusicSource writes both toggle states back into the held
 * Scene.MusicSource and returns that same object.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.domain.Scene;

public class MusicSourceControl extends LinearLayout {
    private GeneralItemView givControl, givAction;
    private Scene.MusicSource musicSource;

    public MusicSourceControl(Context context) {
        this(context, null);

    }

    public MusicSourceControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MusicSourceControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MusicSourceControl(Context context, String name, long musicSourceId) {
        // During the delegated constructor musicSource is null, so both toggles start unchecked;
        // the id-only source is created afterwards.
        this(context, name, (Scene.MusicSource) null);
        musicSource = new Scene.MusicSource();
        musicSource.setMusicSourceId(musicSourceId);
    }

    public MusicSourceControl(Context context, String name, Scene.MusicSource musicSource) {
        this(context);
        this.musicSource = musicSource;
        givControl.setTitle(name);
        // The listener is installed before the initial states are applied, and it also switches
        // the row background between bgItemSetting and white.
        givControl.setOnCheckedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                givAction.setVisibility(isChecked ? VISIBLE : GONE);
                givControl.setBackgroundColor(isChecked ? getResources().getColor(R.color.bgItemSetting) : Color.WHITE);
            }
        });
        givControl.setToggleChecked(this.musicSource != null && this.musicSource.isControlled());
        givAction.setToggleChecked(this.musicSource != null && this.musicSource.isOnOff());
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_music_source_control, this, true);
        givAction = findViewById(R.id.music_action);
        givControl = findViewById(R.id.music_control);
    }

    /**
     * Mutates and returns the stored object rather than a new one. Only the constructors that take
     * a name set musicSource.
     */
    public Scene.MusicSource getMusicSource() {
        musicSource.setControlled(givControl.getToggleChecked());
        musicSource.setOnOff(givAction.getToggleChecked());
        return musicSource;
    }
}
