/*
 * Compound field that inflates widget_edit_view into itself, binds the title and text views, and
 * takes the title from the hint attribute of its XML tag. getText and setText read and write the
 * typed text.
 */
package com.mivilia.e_tech.aftersales.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilia.e_tech.R;

import butterknife.ButterKnife;

/** A titled text field of the checkout receipt form (layout widget_edit_view; title from android:hint). */
public class EditView extends LinearLayout {
    TextView tvTitle;
    EditText etText;

    public EditView(Context context) {
        this(context, null);
    }

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_edit_view, this);
        ButterKnife.bind(this);
        // Reads android:hint from the tag's attributes. With attrs null, as in the one-argument
        // constructor, getText(0) gives null and the title stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        tvTitle.setText(a.getText(0));
        // A TypedArray has to be recycled after use.
        a.recycle();
    }

    public String getText() {
        // Leading and trailing spaces are dropped, so input made only of spaces reads as empty.
        return etText.getText().toString().trim();
    }

    public void setText(String text) {
        etText.setText(text);
    }
}
