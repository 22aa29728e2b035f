/*
 * Wraps one shared Gson for parsing JSON by class, Type or TypeToken, and joins a loaded list with
 * a new page.
 */
package com.fenranex.mup004.library.volley;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson解析与分页列表合并
 */
public class GsonUtil {

    /**
     * One Gson serves every call; Gson instances are thread-safe.
     */
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        // The TypeToken keeps generic types, such as List<Foo>, that a Class cannot carry.
        return gson.fromJson(json, typeToken.getType());
    }

    /**
     * 已加载的列表后接新的一页，返回新列表
     */
    public static <T> List<T> mergeLists(List<T> loaded, List<T> page) {
        // Copies into a new list, so neither argument changes; the loaded items come first, then
        // the page.
        List<T> merged = new ArrayList<T>(loaded);
        merged.addAll(page);
        return merged;
    }
}
