/*
 * Form checks; isEmail needs a non-empty string matching Android's e-mail pattern.
 */
package br.com.dornevan.parceiros.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class ValidationsForms {

    /**
     * False for an empty or malformed address.
     */
    public static boolean isEmail(String email) {
        // The isEmpty test also covers null, so the matcher never receives null.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
