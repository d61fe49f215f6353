/*
 * Stores and reads the app's settings in one private preferences file, picking the typed put or
 * get from the runtime class of the value or the default.
 */
package com.dalvirex.qm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvirex.qm.MyApp;

/**
 * The app's settings; a value is read back with the type of its default.
 */
public class SharePreferencesUtils {
    private static final String FILE = "qm_config";

    /**
     * Fetched anew on every call from the application object, so callers need no Context.
     */
    private static SharedPreferences sp() {
        return MyApp.getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Doubles, other numbers and any other object are saved as their toString text; a null
            // value is passed on as a null string.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply() updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A default of any other type is cast to String, so it must be a String or null.
        return sp.getString(key, (String) defaultValue);
    }
}
