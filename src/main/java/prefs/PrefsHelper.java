/*
 * Gives static access to settings without a Context once init has stored the default entry. Every
 * getter and putter goes through entry(), which runs checkInit first. A missed init therefore
 * fails with IllegalStateException rather than a NullPointerException.
 */
package prefs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Static access to the app's settings. The "" entry of instances is the default preferences file;
 * init must run (the Application does it) before any get or put.
 */
public final class PrefsHelper {
    /**
     * Public and mutable; tests read the default entry directly for float values that have no
     * helper here.
     */
    public static final Map<String, PrefsEntry> instances = new HashMap<>();

    private PrefsHelper() {
    }

    public static void init(Context context) {
        // A second call replaces the entry with a fresh handle on the same private file.
        instances.put("", new PrefsEntry(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)));
    }

    public static void checkInit() {
        if (!instances.containsKey("")) {
            throw new IllegalStateException("PrefsHelper.init(Context) has not been called");
        }
    }

    private static PrefsEntry entry() {
        checkInit();
        return instances.get("");
    }

    public static String getString(String key, String defaultValue) {
        return entry().preferences.getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return entry().preferences.getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return entry().preferences.getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        entry().preferences.edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        entry().preferences.edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        entry().preferences.edit().putBoolean(key, value).apply();
    }
}
