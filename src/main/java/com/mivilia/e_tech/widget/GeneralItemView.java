package com.mivilia.e_tech.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.domain.User;
import com.mivilia.e_tech.utils.TimeUtils;
import com.mivilia.e_tech.utils.ViewUtils;

/**
 * A settings row: title and info text, an optional left icon, a right arrow, a toggle, a seek bar
 * and an editable field, bound by ButterKnife (GeneralItemView_ViewBinding). The row's tag is also
 * the toggle's, so a shared checked listener can tell the rows apart.
 */
public class GeneralItemView extends LinearLayout {

    FrameLayout titleFrame;
    TextView titleTV;
    TextView infoTV;
    LinearLayout containerLL;
    ImageView rightImgView;
    ImageView leftImgView;
    CheckBox toggleButton;
    EditText editText;
    SeekBar seekBar;

    private CompoundButton.OnCheckedChangeListener onCheckedListener;
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;

    public GeneralItemView(Context context) {
        this(context, null);
    }

    public GeneralItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_general_item_view, this, true);
        ButterKnife.bind(this);
        // A row in a layout takes its title from android:text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleTV.setText(a.getText(0));
        a.recycle();
        infoTV.setVisibility(GONE);
        leftImgView.setVisibility(GONE);
        editText.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        // A row with app:toggleRow shows its toggle in place of the arrow, as the code's toggle rows do.
        a = context.obtainStyledAttributes(attrs, R.styleable.GeneralItemView);
        boolean toggleRow = a.getBoolean(R.styleable.GeneralItemView_toggleRow, false);
        a.recycle();
        setToggleVisible(toggleRow);
        setRightIconVisible(!toggleRow);
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }

    public void setTitleBold() {
        titleTV.setTypeface(ViewUtils.getBoldFont(getContext()), Typeface.BOLD);
    }

    /** Indents the title, as for a row inside a group. */
    public void setTitlePaddingLeft() {
        titleTV.setPadding(ViewUtils.dp2px(getContext(), 24), titleTV.getPaddingTop(),
                titleTV.getPaddingRight(), titleTV.getPaddingBottom());
    }

    public void setMarquee(boolean marquee) {
        titleTV.setSingleLine(marquee);
        titleTV.setEllipsize(marquee ? TextUtils.TruncateAt.MARQUEE : null);
        titleTV.setSelected(marquee);
    }

    public void setInfo(String info) {
        infoTV.setText(info);
        infoTV.setVisibility(info == null || editText.getVisibility() == VISIBLE ? GONE : VISIBLE);
        editText.setText(info);
    }

    /** A family member: name and phone number. */
    public void setUser(User user) {
        setTitle(user.getUsername());
        setInfo(user.getPhoneNumber());
    }

    /** A guest: name and the time left until the access ends. */
    public void setGuest(User user) {
        setTitle(user.getUsername());
        setInfo(TimeUtils.getTimeLeftString(getContext(), user.getTimeoutAt()));
    }

    public void setRightIconVisible(boolean visible) {
        rightImgView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setToggleVisible(boolean visible) {
        toggleButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setToggleRes(int resId) {
        toggleButton.setButtonDrawable(resId);
    }

    public void setToggleChecked(boolean checked) {
        toggleButton.setChecked(checked);
    }

    public void toggleChecked() {
        toggleButton.toggle();
    }

    public boolean getToggleChecked() {
        return toggleButton.isChecked();
    }

    public void setToggleCheckedWithoutInvokeListener(boolean checked) {
        toggleButton.setOnCheckedChangeListener(null);
        toggleButton.setChecked(checked);
        toggleButton.setOnCheckedChangeListener(onCheckedListener);
    }

    public void setOnCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        onCheckedListener = listener;
        toggleButton.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        toggleButton.setTag(tag);
    }

    public void setSeekbarVisible(boolean visible) {
        seekBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        onSeekBarChangeListener = listener;
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setSeekBarProgressWithoutInvokeListener(int progress) {
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /** The text typed in the editable field. */
    public String getEditText() {
        return editText.getText().toString();
    }

    /**
     * Makes the info editable: the listener gets the text when the user is done (keyboard action or
     * leaving the field).
     */
    public void setOnEditListener(OnEditListener listener) {
        infoTV.setVisibility(GONE);
        editText.setVisibility(VISIBLE);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setSingleLine(true);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                editText.clearFocus();
            }
            return false;
        });
        editText.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (!hasFocus && listener != null) {
                infoTV.setText(getEditText());
                listener.onEdit(getEditText());
            }
        });
    }

    public interface OnEditListener {
        void onEdit(String info);
    }
}
