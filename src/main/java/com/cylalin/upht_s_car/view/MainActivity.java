/*
 * Main screen. On creation it fetches the current user, sending the stored access token as a
 * Bearer Authorization header, and shows the returned name in R.id.name. It also supplies an
 * Intent that opens this screen, which notifications use as their target.
 */
package com.cylalin.upht_s_car.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.cylalin.upht_s_car.R;
import com.cylalin.upht_s_car.auth.model.UserResponseModel;
import com.cylalin.upht_s_car.auth.service.AuthService;
import com.cylalin.upht_s_car.data.Setting;
import com.cylalin.upht_s_car.network.CallBackResponse;

public class MainActivity extends AppCompatActivity implements CallBackResponse {

    public static Intent notificationIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before Setting.getAccessToken on the next line, since Setting needs
        // PrefHelper's store to be set.
        SplashscreenActivity.initPrefHelper(this);
        AuthService authService = new AuthService();
        authService.subscribe(this, authService.apiService().getUser("Bearer " + Setting.getAccessToken()), this);
    }

    @Override
    public void onSuccess(Activity activity, Object response) {
        ((TextView) findViewById(R.id.name)).setText(((UserResponseModel) response).name);
    }

    @Override
    public void onError(Activity activity, Object response) {
    }
}
