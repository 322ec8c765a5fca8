/*
 * Static settings read across the app, with allArray filled once when the class loads.
 */
package com.ixvotia.valentine.utils;

import java.util.ArrayList;

/**
 * The app's settings: ad placement ids, the policy page, and the wallpapers of each day.
 */
public class userManager {
    public static String banner = "BANNER_PLACEMENT_ID";
    public static String interstitial = "INTERSTITIAL_PLACEMENT_ID";
    public static String policyUrl = "https://example.com/privacy-policy";

    /** In the order of HomeScreen's "Key", Rose Day 0 to Valentine's Day 7. */
    private static final String[] DAYS = {"rose", "propose", "chocolate", "teddy", "promise", "kiss", "hug", "valentine"};

    public static final ArrayList<ArrayList<String>> allArray = new ArrayList<>();

    static {
        for (String day : DAYS) {
            ArrayList<String> images = new ArrayList<>();
            images.add("file:///android_asset/" + day + "_1.png");
            images.add("file:///android_asset/" + day + "_2.png");
            allArray.add(images);
        }
    }
}
