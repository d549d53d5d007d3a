/*
 * Builds a vertical list of order cards. Each call to createOrdersItem inflates a card, fills its
 * inner container with three sub-rows of fixed placeholder text, and appends the card with shared
 * layout params.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilia.e_tech.R;

import java.util.ArrayList;

public class OrdersItemManager extends LinearLayout {
    private LayoutInflater inflater;
    private ArrayList<View> ordersItems;
    private LinearLayout.LayoutParams params;

    public OrdersItemManager(Context context) {
        this(context, null);
    }

    public OrdersItemManager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrdersItemManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(getContext());
        ordersItems = new ArrayList<>();
        setOrientation(VERTICAL);
        // One params instance is shared by every card: full width, wrapped height and a 30px
        // bottom gap between cards.
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 30);
    }

    public void createOrdersItem() {
        // Inflated without a parent, so the layout's root params are dropped; setLayoutParams
        // below supplies them.
        View orderItem = inflater.inflate(R.layout.widget_order_item, null);
        LinearLayout container = orderItem.findViewById(R.id.container);
        addSubOrdersItem(container);
        orderItem.setLayoutParams(params);
        addView(orderItem);
    }

    private void addSubOrdersItem(ViewGroup container) {
        // Always adds exactly three rows, with hard-coded name, price and quantity text.
        for (int i = 0; i < 3; i++) {
            // Inflated with container's layout params, then each sub-row is added to it.
            View subOrdersItem = inflater.inflate(R.layout.order_sub_item, container, false);
            container.addView(subOrdersItem);
            TextView name = subOrdersItem.findViewById(R.id.name);
            TextView price = subOrdersItem.findViewById(R.id.price);
            TextView number = subOrdersItem.findViewById(R.id.number);
            name.setText("Automation custozmization");
            price.setText("¥680/device");
            number.setText("3x");
        }
    }
}
