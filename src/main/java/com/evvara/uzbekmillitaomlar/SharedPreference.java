/*
 * Stores, reads and deletes string values in one private preferences file. Each method opens the
 * file through the given context, and each write is saved synchronously with commit.
 */
package com.evvara.uzbekmillitaomlar;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {
    public static final String PREFS_NAME = "MYSHDATAAA";

    public void setValue(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
       editor.putString(key,value);
        editor.commit();
    }

    public String getValue(Context context,String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // A missing key reads as the string no.
        return settings.getString(key, "no");
    }

    public void clearSharedPreference(Context context,String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Removes every key in the file; the key argument is not used.
        editor.clear();

        editor.commit();
    }

    public void removeValue(Context context,String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }

}
