package com.mivilia.e_tech.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.e_tech.R;

/**
 * A read-only row: title, info text and optional icons, bound by ButterKnife
 * (GeneralInfoView_ViewBinding).
 */
public class GeneralInfoView extends LinearLayout {

    TextView titleTV;
    TextView infoTV;
    LinearLayout containerLL;
    ImageView rightImgView;
    ImageView leftImgView;
    private float infoBaseTextSize;

    public GeneralInfoView(Context context) {
        this(context, null);
    }

    public GeneralInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_general_info_view, this, true);
        ButterKnife.bind(this);
        // A row in a layout takes its title from android:text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleTV.setText(a.getText(0));
        a.recycle();
        leftImgView.setVisibility(GONE);
    }

    public void setInfo(String info) {
        infoTV.setText(info);
    }

    public void setTextColor(int color) {
        titleTV.setTextColor(color);
        infoTV.setTextColor(color);
    }

    public void setInfoGravity(int gravity) {
        infoTV.setGravity(gravity);
    }

    /** Shows the info in a smaller text (80%) when scale is true, for long texts. */
    public void setInfoScale(boolean scale) {
        if (infoBaseTextSize == 0f) {
            infoBaseTextSize = infoTV.getTextSize();
        }
        infoTV.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, scale ? infoBaseTextSize * 0.8f : infoBaseTextSize);
    }
}
