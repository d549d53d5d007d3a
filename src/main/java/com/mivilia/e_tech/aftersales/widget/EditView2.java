package com.mivilia.e_tech.aftersales.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilia.e_tech.R;

import butterknife.ButterKnife;

/**
 * A titled field of the address form (layout widget_edit_view_2; title from android:hint). When it has a click
 * listener it works as a picker: the text is not typed and an arrow shows.
 */
public class EditView2 extends LinearLayout {
    TextView tvTitle;
    EditText etText;
    ImageView ivArrow;

    public EditView2(Context context) {
        this(context, null);
    }

    public EditView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_edit_view_2, this);
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        tvTitle.setText(a.getText(0));
        a.recycle();
        ivArrow.setVisibility(GONE);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        etText.setFocusable(false);
        etText.setOnClickListener(l);
        ivArrow.setVisibility(VISIBLE);
    }

    public String getText() {
        return etText.getText().toString().trim();
    }

    public void setText(String text) {
        etText.setText(text);
    }
}
