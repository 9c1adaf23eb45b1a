/*
 * Reduces text to its digits, used through the single INSTANCE because the constructor is private.
 */
package br.com.bellalio.aa.ads.poll.util;

import android.text.TextUtils;

import kotlin.text.Regex;

public final class DigitFilter {

    public static final DigitFilter INSTANCE = new DigitFilter();

    private DigitFilter() {
    }

    // Strips every non-digit character; null or empty input yields "".
    public final String digitsOnly(String str) {
        if (str == null || TextUtils.isEmpty(str)) {
            return "";
        }
        // The pattern removes runs of non-digit characters, so "(11) 9876-5432" becomes
        // "1198765432". Only ASCII 0-9 survive, and text without digits returns "".
        return new Regex("[^0-9]*").replace(str, "");
    }
}
