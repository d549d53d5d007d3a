/*
 * Combines a CheckBox drawn only through its background drawable with a label whose text is either
 * fixed or follows the checked state. Constructors first fill the drawable, text, on/off texts,
 * checked flag and style, from XML attributes or from arguments, and then call initView, which
 * inflates the layout and applies them. mChecked mirrors the check box and is what the Listener
 * receives; setChecked updates it without notifying the Listener.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilia.e_tech.R;

public class LabeledToggleButton extends LinearLayout {

    public enum Style {
        MUSIC
    }

    private CheckBox checkBox;
    private TextView label;

    private Drawable mDrawable;
    private CharSequence mText;
    private CharSequence mTextOn;
    private CharSequence mTextOff;
    private boolean mChecked;
    /**
     * Set only by the constructor that takes a Style; it stays null for every other constructor.
     */
    private Style mStyle;
    private Listener mListener;

    public LabeledToggleButton(Context context) {
        this(context, null);
    }

    public LabeledToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabeledToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabeledToggleButton);
        if (a != null) {
            // attribute indexes: 0 drawable, 1 checked, 2 text off, 3 text on
            mDrawable = a.getDrawable(R.styleable.LabeledToggleButton_button);
            mTextOn = a.getString(R.styleable.LabeledToggleButton_textOn);
            mTextOff = a.getString(R.styleable.LabeledToggleButton_textOff);
            mChecked = a.getBoolean(R.styleable.LabeledToggleButton_checked, false);
        }
        a.recycle();
        initView();
    }

    private void initView() {
        // A null style uses the default layout, and any Style, of which MUSIC is the only one,
        // uses the "_l" layout.
        int layoutId = (mStyle == null ? R.layout.widget_labeled_toggle : R.layout.widget_labeled_toggle_l);
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);

        label = findViewById(R.id.label);
        checkBox = findViewById(R.id.checkbox);

        // An empty state list as the button drawable hides the standard check mark, so only the
        // background drawable shows.
        checkBox.setButtonDrawable(new StateListDrawable());
        checkBox.setBackground(mDrawable);
        checkBox.setChecked(mChecked);
        checkBox.setOnClickListener(v -> {
            // The flag is flipped by hand on each click so the listener gets the new state.
            mChecked = !mChecked;
            if (mListener != null) {
                mListener.onCheckedChanged(this, mChecked);
            }
        });
        // A fixed label text wins; otherwise the label follows the on/off texts.
        if (mText == null) {
            syncTextState();
        } else {
            label.setText(mText);
        }
    }

    public LabeledToggleButton(Context context, Drawable drawable, String labelText, Style style) {
        super(context);
        mDrawable = drawable;
        mText = labelText;
        mStyle = style;
        initView();
    }

    public LabeledToggleButton(Context context, Drawable drawable, String textOn, String textOff) {
        super(context);
        mDrawable = drawable;
        mTextOn = textOn;
        mTextOff = textOff;
        initView();
    }

    public LabeledToggleButton(Context context, Drawable drawable, String labelText) {
        super(context);
        mDrawable = drawable;
        mText = labelText;
        initView();
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        syncTextState();
        checkBox.setChecked(checked);
    }

    private void syncTextState() {
        // When the text for the current state is null the label is left unchanged, for example
        // checked with only textOff set.
        if (mChecked && mTextOn != null) {
            label.setText(mTextOn);
        } else if (!mChecked && mTextOff != null) {
            label.setText(mTextOff);
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onCheckedChanged(LabeledToggleButton button, boolean checked);
    }
}
