package com.dortevia.application.utils;

/**
 * Input rules of the account and group forms.
 */
public class InputValidityUtil {

    /** 6 to 16 characters, no spaces. */
    public static boolean isPwdValid(String pwd) {
        // \S rejects any whitespace, and matches() needs the whole string to fit.
        return pwd != null && pwd.matches("\\S{6,16}");
    }

    /** 2 to 12 characters of 0-9, a-z, A-Z and ".". */
    public static boolean isGroupName(String name) {
        // Spaces, underscores and non-ASCII letters all fail.
        return name != null && name.matches("[0-9a-zA-Z.]{2,12}");
    }
}
