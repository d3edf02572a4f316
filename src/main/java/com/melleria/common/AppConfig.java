/*
 * Holds the app-wide constants and one mutable static, the store vendor, which StartActivityTest
 * changes and then resets after each test.
 */
package com.melleria.common;

/**
 * App wide configuration
 */
public class AppConfig {
    //Points for each found pair
    public static final int SCORE_INCREMENT = 10;

    //Longer names are cut to this length
    public static final int maxNameLength = 10;

    //Store the app is published in; StartActivity builds its links for it
    public static StoreVendor storeVendor = StoreVendor.GOOGLE;

    public enum StoreVendor {
        GOOGLE, AMAZON, SAMSUNG
    }
}
