/*
 * Wraps SharedPreferences for app-wide flags and numbers, reached through getInstance. Booleans
 * and longs go to the default preferences through one editor created in the constructor. Ints go
 * to a separate "Vpn" file that is opened on each call, so a key stored in one store is not
 * visible from the other.
 */
package com.rensalin.proxybrowser;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Single shared helper over SharedPreferences. getInstance keeps the application context of the
 * first Context passed and ignores later ones.
 */
public class Utils {
    public static final String IS_RATE = "is_rate";
    static Utils utils;
    static Context ctx;

    public static final int RC_LOCATION_PERM = 111;
    SharedPreferences.Editor edit;
    SharedPreferences pref;

    public void saveInt(String key, int value) {
        SharedPreferences pref = ctx.getSharedPreferences("Vpn", Context.MODE_PRIVATE); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value); // Storing integer
        editor.commit(); // commit changes
    }

    public int loadInt(String key) {
        SharedPreferences pref = ctx.getSharedPreferences("Vpn", Context.MODE_PRIVATE); // 0 - for private mode
        // Returns 0 for a key that is absent, the same as a stored 0.
        return pref.getInt(key, 0);

    }

    public Utils(Context context) {
        ctx = context.getApplicationContext();
        pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        // This one editor is reused by every setLong and setBoolean call. commit() writes
        // synchronously, and its boolean result is not read.
        edit = pref.edit();
    }

    public void setLong(String key, long value) {
        edit.putLong(key, value);
        edit.commit();
    }

    public void setBoolean(String key, boolean value) {
        edit.putBoolean(key, value);
        edit.commit();
    }

    public boolean getBoolean(String key){
        return pref.getBoolean(key,false);
    }

    public long getLong(String key) {
        return pref.getLong(key, 0);
    }

    public static synchronized Utils getInstance(Context con){
        if (utils==null){
            utils = new Utils(con);
        }
        return utils;
    }
}
