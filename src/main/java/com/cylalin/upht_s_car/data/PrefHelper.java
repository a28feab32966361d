/*
 * Keeps one SharedPreferences in the static field prefs, which Setting reads through a static
 * import. Either initPrefs or Builder.build must run before any Setting call, and each of them
 * replaces the store for every later call.
 */
package com.cylalin.upht_s_car.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefHelper {
    /**
     * Package-private so Setting can reach it; it stays null until initPrefs or build runs, and
     * Setting's methods then throw NullPointerException.
     */
    static SharedPreferences prefs;

    public static void initPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static class Builder {
        private Context context;
        private String prefsName;
        private int mode;
        private boolean useDefault;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPrefsName(String prefsName) {
            this.prefsName = prefsName;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setUseDefaultSharedPreference(boolean useDefault) {
            this.useDefault = useDefault;
            return this;
        }

        /**
         * When useDefault is true, prefsName and mode are ignored. Otherwise a mode never set
         * stays 0, which is Context.MODE_PRIVATE, and context must have been set or this throws
         * NullPointerException.
         */
        public void build() {
            prefs = useDefault ? PreferenceManager.getDefaultSharedPreferences(context)
                    : context.getSharedPreferences(prefsName, mode);
        }
    }
}
