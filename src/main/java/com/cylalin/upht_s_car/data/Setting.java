/*
 * Reads and writes the logged-in flag and the access token in PrefHelper's store, which must
 * already exist. A missing flag reads as false.
 */
package com.cylalin.upht_s_car.data;

import static com.cylalin.upht_s_car.data.PrefHelper.prefs;

public class Setting {

    public static boolean getUserLoggedIn() {
        return prefs.getBoolean("user_logged_in", false);
    }

    public static void setUserLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean("user_logged_in", loggedIn).apply();
    }

    public static String getAccessToken() {
        return prefs.getString("access_token", "");
    }

    public static void setAccessToken(String accessToken) {
        prefs.edit().putString("access_token", accessToken).apply();
    }
}
