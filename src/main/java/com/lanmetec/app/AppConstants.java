/*
 * Defines two int mode codes: MODE_DEFAULT is 0 and MODE_ALT is 1.
 */
package com.lanmetec.app;

public class AppConstants {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALT = 1;
}
