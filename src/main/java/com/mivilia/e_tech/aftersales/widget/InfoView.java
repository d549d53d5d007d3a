/*
 * Row view that inflates widget_info_view into itself and binds a title and a text view; set fills
 * both at once.
 */
package com.mivilia.e_tech.aftersales.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilia.e_tech.R;

import butterknife.ButterKnife;

/** A title and value line of the order details (layout widget_info_view). */
public class InfoView extends LinearLayout {
    TextView tvTitle;
    TextView tvText;

    public InfoView(Context context) {
        this(context, null);
    }

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_info_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Returns this so that a caller can create, fill and add the row in one expression, such as
     * new InfoView(ctx).set(title, text).
     */
    public InfoView set(String title, String text) {
        tvTitle.setText(title);
        tvText.setText(text);
        return this;
    }
}
