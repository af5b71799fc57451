package com.lordatix.banglaquran.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values, all in one preferences file. An int that was never saved reads as 0.
 */
public class SharedPreference {

    private static final String PREFERENCE_FILE = "BANGLA_QURAN_PREFERENCE";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    public static int getIntValue(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void setIntValue(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void setBooleanValue(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
