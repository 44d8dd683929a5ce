// Stand-in for the Appboy (Braze 1.x) SDK, which no registry serves: its string helper.
package com.appboy.support;

public class StringUtils {
    public static boolean isNullOrBlank(String reference) {
        return reference == null || reference.trim().length() == 0;
    }
}
