/*
 * A horizontally scrolling bar of scene shortcuts. setScenes rebuilds its row each time: first an
 * optional raised group of music, fresh-air and camera buttons, then one icon per scene, then a
 * settings icon, with every item a fifth of the screen wide. Taps from both kinds of button go to
 * a single Listener, which gets either the Scene or an enum type. The right arrow appears only
 * when the row has at least five direct children.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.Iconable;
import com.mivilia.e_tech.core.domain.Scene;

import java.util.ArrayList;

public class ScenesBar extends RelativeLayout implements LabeledIcon.Listener, FlatButton2.Listener {

    private LinearLayout container;
    private HorizontalScrollView scrollView;
    private ImageView arrow;
    private Listener listener;

    public ScenesBar(Context context) {
        this(context, null);
    }

    public ScenesBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScenesBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this view when inflated, so the findViewById calls below can
        // find its children.
        LayoutInflater.from(context).inflate(R.layout.widget_scenes_bar, this, true);

        container = findViewById(R.id.container);
        scrollView = findViewById(R.id.hScrollView);
        arrow = findViewById(R.id.scene_bar_right_arrow);

    }

    private void elevate() {
        setElevation(5);
    }

    public void setScenes(ArrayList<Scene> scenes) {
        setScenes(scenes, false, false, false);
    }
    public void setScenes(ArrayList<Scene> scenes, boolean music, boolean freshAir, boolean camera) {
        // Old items are removed first, so repeated calls replace the row instead of appending to
        // it.
        container.removeAllViews();
        // Each item is a fifth of the screen width, for example 1080 / 5 = 216 px, so about five
        // items fit before the row scrolls.
        int itemWidth = getResources().getDisplayMetrics().widthPixels / 5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        if(music || freshAir || camera) {
            LinearLayout funcLayout = new LinearLayout(getContext());
            float dp5 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                    getResources().getDisplayMetrics());
            // The group is 18 × 5 dp = 90 dp tall. Its negative top and bottom margins (−5 dp and
            // −2.5 dp, truncated to whole pixels) let it overlap the row edges, and its elevation
            // raises it above the scene icons.
            LinearLayout.LayoutParams funcLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (dp5 * 18));
            funcLayoutParams.gravity = Gravity.CENTER;
            funcLayoutParams.topMargin = -(int) dp5;
            funcLayoutParams.bottomMargin = -(int) (dp5 / 2);
            funcLayout.setPadding(0, (int) (dp5 / 2), 0, 0);
            funcLayout.setLayoutParams(funcLayoutParams);
            funcLayout.setOrientation(LinearLayout.HORIZONTAL);
            funcLayout.setBackgroundResource(R.drawable.hd_bg);
            ViewCompat.setElevation(funcLayout, dp5 * 2);
            if(music) {
                FlatButton2 button = new FlatButton2(FlatButton2.Type.MUSIC, getContext());
                button.setLabelSingleLine(true);
                button.setListener(this);
                funcLayout.addView(button, params);
            }
            if(freshAir) {
                FlatButton2 button = new FlatButton2(FlatButton2.Type.FRESH_AIR, getContext());
                button.setLabelSingleLine(true);
                button.setListener(this);
                funcLayout.addView(button, params);
            }
            if(camera) {
                FlatButton2 button = new FlatButton2(FlatButton2.Type.CAMERA, getContext());
                button.setLabelSingleLine(true);
                button.setListener(this);
                funcLayout.addView(button, params);
            }
            // However many function buttons it holds, the group counts as a single child of the
            // container.
            container.addView(funcLayout);
        }
        for (Scene s : scenes) {
            LabeledIcon b = new LabeledIcon(getContext(), s, s.getName(Application.getLanguage()),
                    LabeledIcon.Style.SCENE);
            b.setLabelSingleLine(true);
            b.setListener(this);

            container.addView(b, params);
        }

        LabeledIcon settings = new LabeledIcon(getContext(),
                Enums.Scene.SETTINGS,
                getContext().getString(R.string.settings),
                LabeledIcon.Style.SCENE);
        settings.setLabelSingleLine(true);
        settings.setListener(this);
        container.addView(settings, params);

        // The count covers the function group, the scenes and the settings icon. Three scenes plus
        // settings make 4, so the arrow is hidden; adding a function group makes 5, so it shows.
        arrow.setVisibility(container.getChildCount() < 5 ? GONE : VISIBLE);
    }

    /**
     * Appends a 1 px wide, full-height line in the btn_selected colour to the row.
     */
    private void addDivider() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = new View(getContext());
        view.setBackgroundColor(getResources().getColor(R.color.btn_selected));
        container.addView(view, params);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onTap(Iconable icon) {
        if (listener != null) {
            if (icon instanceof Scene) {
                listener.onAction((Scene) icon);
            } else {
                listener.onAction(icon.getType());
            }
        }
    }

    @Override
    public void onTap(FlatButton2.Type type) {
        if (listener != null) {
            listener.onAction(type);
        }
    }

    /**
     * The Enum overload receives either a FlatButton2.Type from a function button or the type of a
     * non-scene icon, so implementations must check which enum they were given.
     */
    public static interface Listener {
        public void onAction(Scene scene);
        public void onAction(Enum type);
    }
}
