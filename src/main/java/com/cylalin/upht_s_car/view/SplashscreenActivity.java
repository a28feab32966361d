/*
 * Launch screen that sets up preferences and stops devices below API level 15 with a dialog whose
 * button closes the screen. Otherwise it waits two seconds, opens MainActivity for a logged-in
 * user or LoginActivity for anyone else, and then finishes itself. The delayed jump runs on
 * handler, which onDestroy clears so that leaving early never starts the next screen.
 */
package com.cylalin.upht_s_car.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.cylalin.upht_s_car.R;
import com.cylalin.upht_s_car.auth.view.LoginActivity;
import com.cylalin.upht_s_car.data.PrefHelper;
import com.cylalin.upht_s_car.data.Setting;

public class SplashscreenActivity extends AppCompatActivity {

    public static final int SPLASH_TIME_OUT = 2000;
    /**
     * Created with the activity on the main thread, so the delayed runnable runs on the UI thread.
     * It is kept as a field so onDestroy can cancel it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        // Runs before the version check, so preferences are configured even when the
        // unsupported-device dialog appears.
        initPrefHelper(this);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            AlertDialog.Builder ab = new AlertDialog.Builder(SplashscreenActivity.this);
            ab.setTitle(R.string.app_name).setMessage(R.string.device_not_support);
            ab.setPositiveButton(R.string.tutup, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            }).show();
        } else {
            setupDelayTime();
        }
    }

    private void setupDelayTime() {
        handler.postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer.
             */
            @Override
            public void run() {
                nextActivity();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void nextActivity() {
        Intent i;
        // This method will be executed once the timer is over
        if (Setting.getUserLoggedIn()) i = new Intent(SplashscreenActivity.this, MainActivity.class);
        else i = new Intent(SplashscreenActivity.this, LoginActivity.class);
        startActivity(i);
        // Finishing removes the splash from the back stack, so pressing Back on the next screen
        // does not return here.
        finish();
    }

    public static void initPrefHelper(Context context) {
        PrefHelper.initPrefs(context);
        // Configures a private store named after the package, with the default shared preferences
        // flag set.
        new PrefHelper
                .Builder()
                .setContext(context)
                .setMode(MODE_PRIVATE)
                .setPrefsName(context.getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
    }

}
