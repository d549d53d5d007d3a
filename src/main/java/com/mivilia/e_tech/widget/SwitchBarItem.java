/*
 * Single button of a SwitchBar: a text label with an optional start icon, drawn in one of two
 * colour sets depending on whether it is selected. Colours, icons and text come from XML
 * attributes, with fallback colours where an attribute is missing, and setText and setIcons can
 * change the text and icons later. A click selects the item and then reports it to its Listener,
 * which decides what happens to the other items.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivilia.e_tech.R;

public class SwitchBarItem extends FrameLayout {

    private TextView textView;
    private Drawable icon;
    private Drawable iconSelected;
    private int bgColorSelected;
    private int bgColor;
    private int textColor;
    private int textColorSelected;
    private boolean selected = false;
    private String text;
    private Listener listener;


    public SwitchBarItem(Context context) {
        this(context, null);
    }

    public SwitchBarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchBarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes not set in XML fall back to the given colour resources, while the icons and
        // text stay null.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchBarItem);
        if (ta != null) {
            icon = ta.getDrawable(R.styleable.SwitchBarItem_switchbar_icon);
            iconSelected = ta.getDrawable(R.styleable.SwitchBarItem_switchbar_icon_selected);
            textColor = ta.getColor(R.styleable.SwitchBarItem_switchbar_text_color, ContextCompat.getColor(context, R.color.textBlack));
            textColorSelected = ta.getColor(R.styleable.SwitchBarItem_switchbar_text_color_selected, ContextCompat.getColor(context, R.color.white));
            bgColor = ta.getColor(R.styleable.SwitchBarItem_switchbar_bg_color, ContextCompat.getColor(context, R.color.white));
            bgColorSelected = ta.getColor(R.styleable.SwitchBarItem_switchbar_bg_color_selected, ContextCompat.getColor(context, R.color.btn_selected));
            text = ta.getString(R.styleable.SwitchBarItem_switchbar_text);
            ta.recycle();
        }
        // The layout is inflated before setSelected is called, because setSelected writes to
        // textView.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.widget_switch_bar_item, this, true);
        textView = findViewById(R.id.tv);
        textView.setText(text);
        // Applies the unselected colours at start, since selected begins as false.
        setSelected(selected);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item selects itself before notifying, so the listener already sees it as
                // selected.
                setSelected(true);
                if (listener != null) {
                    listener.onTap(SwitchBarItem.this);
                }
            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        setBackgroundColor(selected ? bgColorSelected : bgColor);
        textView.setTextColor(selected ? textColorSelected : textColor);
        // Icons are applied only when both are set; if either is missing, the label keeps whatever
        // drawable it already had.
        if (icon != null && iconSelected != null) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(selected ? iconSelected : icon, null, null, null);
            // Leaves a 5 dp gap between the icon and the text.
            textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        }
    }

    /**
     * The stored text is what SwitchBar compares when it matches items.
     */
    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    public String getText() {
        return text;
    }

    /**
     * Stores the icons without redrawing; they appear at the next setSelected call.
     */
    public void setIcons(Drawable icon, Drawable iconSelected) {
        this.icon = icon;
        this.iconSelected = iconSelected;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onTap(SwitchBarItem item);
    }
}
