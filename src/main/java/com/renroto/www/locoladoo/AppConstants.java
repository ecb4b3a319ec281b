/*
 * KEY_APP names the extra, and the two variant values are what HomeActivity puts in it and
 * RenrotoActivity reads back as the first database path key.
 */
package com.renroto.www.locoladoo;

/**
 * Names shared by the screens. A variant's value is also the name of its node in the database.
 */
public class AppConstants {

    /** Intent extra that carries the app variant from screen to screen. */
    public static final String KEY_APP = "app";
    public static final String APP_SPECIAL = "Special";
    public static final String APP_STANDARD = "Standard";
}
