/*
 * Gson adapter for Scene.Item.Config. write converts the config to a tree with a plain Gson, turns
 * every value into a string and emits the whole object as one JSON string. read accepts that
 * string, a plain object or null, normalises each value into a boolean or a whole number, and lets
 * the plain Gson map the result onto the config class.
 */
package com.mivilia.e_tech.core.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.mivilia.e_tech.core.domain.Scene;

import java.io.IOException;
import java.util.Map;

/**
 * A scene item's config travels as a JSON text whose values are strings, e.g. "{\"onOff\":\"1\",
 * \"brightness\":\"40\"}" (the form automations send too). This reads that text, or a plain object,
 * into Scene.Item.Config ("1"/"0" for onOff), and writes the config back as such a text.
 */
public class ConfigTypeAdapter extends TypeAdapter<Scene.Item.Config> {

    /**
     * A Gson with no adapters registered, so converting the config inside this adapter never calls
     * back into it.
     */
    private static final Gson GSON = new Gson();

    @Override
    public void write(JsonWriter out, Scene.Item.Config value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : GSON.toJsonTree(value).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            // Expects every field to be a JSON primitive, since Gson leaves out null fields. For
            // example, onOff true and brightness 40 give {"onOff":"1","brightness":"40"}.
            o.addProperty(e.getKey(), v.getAsJsonPrimitive().isBoolean() ? (v.getAsBoolean() ? "1" : "0") : v.getAsString());
        }
        // out.value writes the object's text as a single quoted JSON string, not as a nested
        // object.
        out.value(o.toString());
    }

    @Override
    public Scene.Item.Config read(JsonReader in) throws IOException {
        JsonToken t = in.peek();
        if (t == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // A string token is parsed as JSON text; any other token, such as an object, is read
        // straight from the stream.
        JsonElement parsed = t == JsonToken.STRING ? parseText(in.nextString()) : JsonParser.parseReader(in);
        // An empty string, "N/A" or input that is not an object gives null instead of a config.
        if (parsed == null || !parsed.isJsonObject()) {
            return null;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
            String v = e.getValue().getAsString();
            if ("onOff".equals(e.getKey())) {
                // onOff is true only for "1" or "true"; any other value, such as "0", gives false.
                o.addProperty("onOff", "1".equals(v) || "true".equals(v));
            } else {
                // Other values are parsed as numbers and rounded half up, so "40.6" gives 41 and
                // "40.5" gives 41; text that is not a number throws NumberFormatException.
                o.addProperty(e.getKey(), Math.round(Float.parseFloat(v)));
            }
        }
        return GSON.fromJson(o, Scene.Item.Config.class);
    }

    private static JsonElement parseText(String s) {
        return s.isEmpty() || "N/A".equals(s) ? null : JsonParser.parseString(s);
    }
}
