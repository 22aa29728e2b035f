/*
 * Holds parsed data in a process-wide map keyed by string, behind one lazily created instance.
 * Every method locks on that instance, so threads see one consistent map. getAsJSONArray turns a
 * stored string into a JSONArray on read.
 */
package com.fenranex.mup004.library.storage;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内的数据缓存，按键存取解析好的数据
 */
public class CacheStore {

    private static CacheStore instance;
    /**
     * A value stays until the same key is put again, since no method removes it.
     */
    private final Map<String, Object> values = new HashMap<String, Object>();

    private CacheStore() {
    }

    public static synchronized CacheStore getInstance(Context context) {
        if (instance == null) {
            instance = new CacheStore();
        }
        return instance;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key) {
        // The cast is unchecked: asking for the wrong type fails with ClassCastException where the
        // caller uses the result, not here.
        return (T) values.get(key);
    }

    /**
     * 存的是JSONArray时原样返回，是字符串时解析；没有时返回null
     */
    public synchronized JSONArray getAsJSONArray(String key) {
        Object value = values.get(key);
        if (value == null || value instanceof JSONArray) {
            return (JSONArray) value;
        }
        try {
            // Any other value is parsed from toString on every call, and the result is not stored.
            // For example, the string [1,2] yields a two-element array each time, and malformed
            // text gives null.
            return new JSONArray(value.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
