/*
 * Parses the order JSON and adds one InfoView row per top-level primitive field, labelled with the
 * raw field name, in the object's entry order. Nested objects, arrays and JSON nulls are skipped
 * because they are not JsonPrimitive.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.aftersales.widget.InfoView;

import java.util.Map;

/** A store order (extra_order: the order's JSON object), one title/value line per plain field. */
public class OrderDetailsActivity extends BaseActivity {

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_as_order_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.store_order_details);
        JsonObject order = new Gson().fromJson(getIntent().getStringExtra("extra_order"), JsonObject.class);
        LinearLayout container = findViewById(R.id.container);
        for (Map.Entry<String, com.google.gson.JsonElement> e : order.entrySet()) {
            // For example, {"id":7,"total":12.5,"items":[...]} yields the rows id/7 and
            // total/12.5; getAsString turns numbers and booleans into text.
            if (e.getValue() instanceof JsonPrimitive) {
                container.addView(new InfoView(this).set(e.getKey(), e.getValue().getAsString()));
            }
        }
    }
}
