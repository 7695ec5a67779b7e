package com.dormerex.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object read tolerantly: each getter with a default answers the default where the key is
 * missing or null instead of throwing. Callers use several spellings of each getter.
 */
public class JsonWrapper extends JSONObject {

    public JsonWrapper(String json) throws JSONException {
        super(json);
    }

    public String getString(String key, String def) {
        return isNull(key) ? def : optString(key, def);
    }

    public String getStringOrDefault(String key, String def) {
        return getString(key, def);
    }

    public String readString(String key, String def) {
        return getString(key, def);
    }

    public String optStringValue(String key, String def) {
        return getString(key, def);
    }

    public String stringOrDefault(String key, String def) {
        return getString(key, def);
    }

    public String getStringSafe(String key, String def) {
        return getString(key, def);
    }

    public int getInt(String key, int def) {
        return optInt(key, def);
    }

    public int getIntOrDefault(String key, int def) {
        return optInt(key, def);
    }

    public int readInt(String key, int def) {
        return optInt(key, def);
    }

    public int optIntValue(String key, int def) {
        return optInt(key, def);
    }

    public int getIntSafe(String key, int def) {
        return optInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return optBoolean(key, def);
    }

    public boolean readBoolean(String key, boolean def) {
        return optBoolean(key, def);
    }

    public double getDouble(String key, double def) {
        return optDouble(key, def);
    }

    public double readDouble(String key, double def) {
        return optDouble(key, def);
    }

    /** The object under key, or an empty one where there is none. */
    public JsonWrapper getObject(String key) {
        JSONObject object = optJSONObject(key);
        try {
            return new JsonWrapper(object == null ? "{}" : object.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonWrapper getJsonObject(String key) {
        return getObject(key);
    }

    public JsonWrapper readObject(String key) {
        return getObject(key);
    }

    public JsonWrapper optJsonObject(String key) {
        return getObject(key);
    }

    public JsonWrapper getJsonWrapper(String key) {
        return getObject(key);
    }

    public JSONArray getJSONArray(String key, JSONArray def) {
        JSONArray array = optJSONArray(key);
        return array != null ? array : def;
    }

    public JSONArray getArray(String key, JSONArray def) {
        return getJSONArray(key, def);
    }

    public JSONArray getArrayOrDefault(String key, JSONArray def) {
        return getJSONArray(key, def);
    }

    public JSONArray getJSONArrayOrDefault(String key, JSONArray def) {
        return getJSONArray(key, def);
    }

    public JSONArray optJsonArray(String key, JSONArray def) {
        return getJSONArray(key, def);
    }
}
