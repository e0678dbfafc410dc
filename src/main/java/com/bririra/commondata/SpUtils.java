/*
 * Wraps the private share_data SharedPreferences file behind a lazily created singleton: put picks
 * the typed setter from the value's runtime class, and get picks the typed getter from the
 * default's class. The file is fetched through Utils.getApp() on every call, so that utility must
 * be initialized before first use. A key must be read with a default of the type it was written
 * with, because SharedPreferences throws ClassCastException on a mismatch.
 */
package com.bririra.commondata;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * SharedPreferences 封装：按传入值的类型存取 String、Integer、Boolean、Float、Long
 */
public class SpUtils {

    private static final String FILE_NAME = "share_data";
    private static SpUtils instance;

    private SpUtils() {
    }

    private SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance() {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils();
                }
            }
        }
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as Double, is stored as its toString() text; a null value goes
            // to putString, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory copy at once and writes the file in the background, so a
        // following get sees the value but no write result is reported.
        editor.apply();
    }

    /**
     * 按默认值的类型读取，默认值为 null 时按 String 读取
     */
    public Object get(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp().getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp().getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp().getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp().getLong(key, (Long) defaultObject);
        }
        return sp().getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public boolean contains(String key) {
        return sp().contains(key);
    }

    public void clear() {
        sp().edit().clear().apply();
    }
}
