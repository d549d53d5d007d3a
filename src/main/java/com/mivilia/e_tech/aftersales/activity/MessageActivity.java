/*
 * Parses the messages extra as a raw JSON array and shows each element as a two-line text row:
 * service name above summary. Taps on rows do nothing. The brand name extra becomes the screen
 * title.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.aftersales.adapter.TextListAdapter;

/**
 * A brand's services (extra_messages: JSON array, as NotificationsActivity sends them; extra_brand_id,
 * extra_brand_name), one line each with the service's name and summary.
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(getIntent().getStringExtra("extra_brand_name"));
        JsonArray messages = new Gson().fromJson(getIntent().getStringExtra("extra_messages"), JsonArray.class);
        // Each element is cast to JsonObject, so the array must hold objects; a missing or null
        // key yields an empty line through text.
        TextListAdapter<JsonElement> adapter = new TextListAdapter<>(m -> text((JsonObject) m, "serviceName") + "\n" + text((JsonObject) m, "summary"), m -> {
        });
        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // A missing extra parses to a null array, which becomes an empty item list and not a
        // crash.
        JsonElement[] items = new JsonElement[messages == null ? 0 : messages.size()];
        for (int i = 0; i < items.length; i++) items[i] = messages.get(i);
        adapter.setItems(items);
    }

    /**
     * Returns the field as a string, or "" when the key is absent or JSON null. For example,
     * {"serviceName":"Repair"} with no summary renders "Repair" above an empty second line.
     */
    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
