/*
 * Every method opens the same preferences file by name, so the boolean flags and the two JSON
 * models share one key space. clear wipes all of them together. Writes use apply, so readers in
 * this process see a value as soon as it is saved.
 */
package com.norlevan.network.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.norlevan.network.model.SettingsModel;
import com.norlevan.network.model.UserModel;

/**
 * Session values kept in one SharedPreferences file. The user and settings models are stored as
 * JSON; Gson reads them back through the models' declared field types, so dailyTask keeps Long
 * values.
 */
public class SessionManager {
    private static final String PREFS_NAME = "norlevan_session";
    private static final String KEY_USER = "user_model";
    private static final String KEY_SETTINGS = "settings_model";
    /**
     * One Gson instance is shared by every save and load.
     */
    private static final Gson gson = new Gson();

    /**
     * Fetched on each call rather than stored, so a method needs only some Context.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Boolean flags share the file with the JSON keys, so a flag named "user_model" or
     * "settings_model" would collide with them.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void saveUserModel(Context context, UserModel user) {
        // The whole model is stored as one JSON string; saving again replaces it entirely.
        prefs(context).edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    /**
     * Returns null when no user was saved.
     */
    public static UserModel getUserModel(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        // fromJson builds a new UserModel on every call, so changing the returned object does not
        // change what is stored until saveUserModel is called again.
        return json == null ? null : gson.fromJson(json, UserModel.class);
    }

    public static void saveSettingsModel(Context context, SettingsModel settings) {
        prefs(context).edit().putString(KEY_SETTINGS, gson.toJson(settings)).apply();
    }

    /**
     * Returns null when no settings were saved.
     */
    public static SettingsModel getSettingsModel(Context context) {
        String json = prefs(context).getString(KEY_SETTINGS, null);
        // Same pattern as getUserModel: a new SettingsModel is parsed each time.
        return json == null ? null : gson.fromJson(json, SettingsModel.class);
    }

    public static void clear(Context context) {
        // Removes the user, the settings and every boolean flag in this file.
        prefs(context).edit().clear().apply();
    }
}
