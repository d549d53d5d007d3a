/*
 * Shows one orderable commodity row with name, unit price, a count and plus/minus buttons. The
 * plus and minus clicks change the internal count, update its text and report the new count to the
 * registered listener. setTypeAndPrice stores the type and unit price and looks up both display
 * strings by resource name. getTotalPrice and getDetail derive from that type, price and current
 * count.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivilia.e_tech.R;

public class CommodityItem extends FrameLayout {

    private TextView nameTV;
    private TextView priceTV;
    private ImageView addTV, minusTV;
    private TextView numberTV;
    private String type;
    private float price;
    private int number = 0;

    private OnNumberChangeListener onNumberChangeListener;

    public CommodityItem(Context context) {
        this(context, null);
    }

    public CommodityItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CommodityItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_shipping_item, this, true);
        nameTV = findViewById(R.id.name);
        priceTV = findViewById(R.id.price);
        addTV = findViewById(R.id.add);
        minusTV = findViewById(R.id.minus);
        numberTV = findViewById(R.id.number);

        addTV.setOnClickListener(this::add);
        minusTV.setOnClickListener(this::minus);
        findViewById(R.id.tips).setOnClickListener(this::tips);
    }

    private void add(View view) {
        numberTV.setText("" + (++number));
        onNumberChangeListener.numberChange(number);
    }

    /**
     * The count never goes below zero, and a press at zero neither changes the text nor notifies.
     */
    private void minus(View view) {
        if (number > 0) {
            numberTV.setText("" + (--number));
            onNumberChangeListener.numberChange(number);
        }
    }

    private void tips(View view) {
        if (onTipsClickListener != null) {
            onTipsClickListener.onClick(null);
        }
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        numberTV.setText("" + number);
    }

    public void setName(String name) {
        nameTV.setText(name);
    }

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        this.onNumberChangeListener = onNumberChangeListener;
    }

    private OnClickListener onTipsClickListener;

    public void setTipsOnClickListener(OnClickListener onTipsClickListener) {
        this.onTipsClickListener = onTipsClickListener;
    }

    /**
     * Unit price times the current count, for example 2.5 × 3 = 7.5.
     */
    public float getTotalPrice() {
        return price * number;
    }

    public float getPrice() {
        return price;
    }

    public void setTypeAndPrice(String type, float price){
        this.type = type;
        this.price = price;
        nameTV.setText(getCommodityName(type));
        priceTV.setText(getCommodityUnitPrice(type, price));
    }

    /**
     * The resource is found by name, so type "A" resolves the string "commodity_a" in the app
     * package.
     */
    private String getCommodityName(String type){
        int id = getResources().getIdentifier("commodity_" + type.toLowerCase(), "string", getContext().getPackageName());
        return getContext().getString(id);
    }

    private String getCommodityUnitPrice(String type, float price){
        int id = getResources().getIdentifier("commodity_price_" + type.toLowerCase(), "string", getContext().getPackageName());
        // The price is passed as a format argument to the "commodity_price_<type>" string.
        return getContext().getString(id, price);
    }

    /**
     * Type, "x" and count, for example "Ax3".
     */
    public String getDetail(){
        return "" + type + "x" + number;
    }

    public interface OnNumberChangeListener {
        void numberChange(int number);
    }
}
