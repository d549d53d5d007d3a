/*
 * Row of equal-width SwitchBarItem buttons, one of which is marked as chosen. Items are built from
 * MusicSource entries; each is labelled with its name in the language stored in Prefs and given
 * icons looked up by its type. Every item reports taps back through onTap, which unselects the
 * other items and passes the chosen item's text to the Listener. Items are matched by their
 * display text, both in onTap and in setSelected.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.domain.MusicSource;

public class SwitchBar extends LinearLayout implements SwitchBarItem.Listener {

    private static final String TAG = "SwitchBar";

    private Listener listener;

    public SwitchBar(Context context) {
        this(context, null);
    }

    public SwitchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        language = Prefs.get(getContext()).getLanguage();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs for the children present when the view is attached, such as those declared in
        // layout XML; each one except the first gets a 1 dp left margin, and each is wired to
        // report its taps here.
        int count = getChildCount();
        Log.d(TAG, "children: " + count);

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (i != 0) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
            }

            if (child instanceof SwitchBarItem) {
                ((SwitchBarItem) child).setListener(this);
                Log.d(TAG, "setListener");
            } else {
                // Any child of another kind stops here with an exception.
                throw new RuntimeException("SwitchBar children must be SwitchBarItem");
            }
        }
    }

    private String language;

    public void setItems(MusicSource[] musicSources) {
        // Null or empty input adds nothing; otherwise the new items are appended after any
        // existing children.
        if (musicSources == null || musicSources.length == 0) {
            return;
        }
        for (MusicSource musicSource : musicSources) {
            SwitchBarItem switchBarItem = new SwitchBarItem(getContext());
            switchBarItem.setText(musicSource.getName(language));
            // Icon names are built from the lowercased type: a type "X" looks up the mipmaps m_x
            // and m_x_selected.
            String msType = musicSource.getMsType().toLowerCase();
            Drawable icon = getIcon(msType);
            Drawable iconSelected = getIcon(msType + "_selected");
            switchBarItem.setIcons(icon, iconSelected);
            // Called after setIcons so the item draws its unselected colours and icon.
            switchBarItem.setSelected(false);
            // Width 0 with weight 1 gives each item an equal share of the row.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            addView(switchBarItem, lp);
        }
    }


    public void setSelected(MusicSource musicSource) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            SwitchBarItem child = (SwitchBarItem) getChildAt(i);
            // Names are compared ignoring case. performClick runs the item's own click path, which
            // selects it and calls onTap, so the Listener is notified just as for a real tap.
            if (child.getText().equalsIgnoreCase(musicSource.getName(language))) {
                child.performClick();
            }
        }
    }

    @Override
    public void onTap(SwitchBarItem item) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            SwitchBarItem child = (SwitchBarItem) getChildAt(i);
            // Items whose text equals the tapped one keep their state, and each of them calls the
            // Listener, so duplicate names notify more than once.
            if (!child.getText().equals(item.getText())) {
                child.setSelected(false);
            } else if (listener != null) {
                listener.onSelected(child.getText());
            }
        }
    }

    private Drawable getIcon(String name) {
        // getIdentifier returns 0 when no resource of that name exists, and the item then gets a
        // null icon.
        int iconId = getResources().getIdentifier("m_" + name, "mipmap", getContext().getPackageName());
        if (iconId == 0) {
            return null;
        } else {
            return getResources().getDrawable(iconId);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onSelected(String key);
    }

}
