/*
 * A compound row that inflates its own layout, binds its child views and keeps a checked flag
 * mirrored in an on or off image. A tap anywhere on the row goes through setToggleChecked, which
 * stores the inverted flag, redraws and then notifies the listener if one is set.
 * setToggleCheckedWithoutInvokeListener stores and redraws the same way but never calls the
 * listener.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.e_tech.R;

/**
 * One language row of LanguageActivity: its name and a check mark. A tap on the row flips the
 * check and tells the listener. Bound by LanguageOptionView_ViewBinding.
 */
public class LanguageOptionView extends LinearLayout {

    TextView titleTV;
    LinearLayout containerLL;
    ImageView toggleButton;

    private boolean checked;
    private OnCheckedListener onCheckedListener;

    public LanguageOptionView(Context context) {
        this(context, null);
    }

    public LanguageOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LanguageOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this row with attachToRoot true. This must come before the bind and
        // showChecked, because both read the child views.
        LayoutInflater.from(context).inflate(R.layout.widget_language_option_view, this, true);
        ButterKnife.bind(this);
        // The flag starts false, so the row first shows the off image.
        showChecked();
        // Passes the inverse of the current flag, so the listener receives the new state, not the
        // old one.
        setOnClickListener(v -> setToggleChecked(!checked));
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }

    public boolean getToggleChecked() {
        return checked;
    }

    public void setToggleChecked(boolean checked) {
        // Stores and redraws before notifying, so a listener that calls getToggleChecked already
        // sees the new value.
        setToggleCheckedWithoutInvokeListener(checked);
        if (onCheckedListener != null) {
            onCheckedListener.onChecked(checked);
        }
    }

    /**
     * Same as setToggleChecked but never calls onChecked.
     */
    public void setToggleCheckedWithoutInvokeListener(boolean checked) {
        this.checked = checked;
        showChecked();
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        onCheckedListener = listener;
    }

    private void showChecked() {
        toggleButton.setImageResource(checked ? R.drawable.control_on : R.drawable.control_off);
    }

    public interface OnCheckedListener {
        void onChecked(boolean isChecked);
    }
}
