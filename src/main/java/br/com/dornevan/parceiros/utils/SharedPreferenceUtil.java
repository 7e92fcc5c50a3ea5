/*
 * Reads and writes string and boolean settings in one private preferences file named parceiros,
 * with the keys declared as constants.
 */
package br.com.dornevan.parceiros.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: last login, its token, and the fingerprint login.
 */
public class SharedPreferenceUtil {

    public static final String USUARIO_ULTIMO_LOGIN = "USUARIO_ULTIMO_LOGIN";
    public static final String USUARIO_ULTIMO_TOKEN = "USUARIO_ULTIMO_TOKEN";
    /**
     * Holds the password that LoginActivity sends on a fingerprint login.
     */
    public static final String USUARIO_SENHA = "USUARIO_SENHA";
    public static final String FINGER_PRINT_LOGIN = "FINGER_PRINT_LOGIN";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("parceiros", Context.MODE_PRIVATE);
    }

    public static void setStringPreference(Context context, String key, String value) {
        // apply writes to disk in the background, while the next get sees the new value at once.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Null when the key was never saved.
     */
    public static String getStringPreference(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPreference(Context context, String key) {
        // A key never saved reads as false, so the fingerprint login starts off.
        return getPreferences(context).getBoolean(key, false);
    }
}
