// Stand-in for the ads library's string helper.
package com.google.android.gms.internal.ads;

public final class RA {
    /** Appends value, then suffix, and returns the text. */
    public static String l(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
