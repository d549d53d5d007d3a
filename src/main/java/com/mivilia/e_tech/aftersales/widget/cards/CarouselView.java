package com.mivilia.e_tech.aftersales.widget.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of cards on a brand's about block (cards are added by the page that shows them). */
public class CarouselView extends LinearLayout {

    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
