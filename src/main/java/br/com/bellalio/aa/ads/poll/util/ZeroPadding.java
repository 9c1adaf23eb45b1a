/*
 * Formats an integer for two-digit display.
 */
package br.com.bellalio.aa.ads.poll.util;

public final class ZeroPadding {

    // Prefixes values below ten with a leading zero.
    public static final String twoDigits(int i) {
        StringBuilder sb;
        // For example, 7 becomes "07", while 10 and 42 take the second branch and come out as "10"
        // and "42".
        if (i < 10) {
            sb = new StringBuilder();
            sb.append('0');
            sb.append(i);
            return sb.toString();
        }
        sb = new StringBuilder();
        sb.append(i);
        return sb.toString();
    }
}
