/*
 * Creates the id the first time it is asked for, and returns the same value on every call after
 * that.
 */
package com.norlevan.network.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made on first use and kept for this installation. It lives in its own prefs file,
 * so SessionManager.clear on logout does not change it.
 */
public class DeviceIdUtil {
    private static final String PREFS_NAME = "norlevan_device";
    private static final String KEY_DEVICE_ID = "device_uuid";

    /**
     * synchronized on the class, so two threads of this process calling it first at the same
     * moment cannot create two different ids.
     */
    public static synchronized String getDeviceUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the in-memory value is visible to the
            // next getString right away.
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
