/*
 * Shows the login form and sends the typed username and password through AuthService. On success
 * it stores the returned token and a logged-in flag in Setting, opens MainActivity and closes
 * itself.
 */
package com.cylalin.upht_s_car.auth.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.cylalin.upht_s_car.R;
import com.cylalin.upht_s_car.auth.model.LoginResponseModel;
import com.cylalin.upht_s_car.auth.model.PostLoginModel;
import com.cylalin.upht_s_car.auth.service.AuthService;
import com.cylalin.upht_s_car.data.Setting;
import com.cylalin.upht_s_car.network.CallBackResponse;
import com.cylalin.upht_s_car.view.MainActivity;

public class LoginActivity extends AppCompatActivity implements CallBackResponse {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    /**
     * Takes a View so it can serve as a click handler; the tests trigger it by clicking
     * R.id.login.
     */
    public void login(View view) {
        PostLoginModel postLoginModel = new PostLoginModel();
        postLoginModel.username = ((EditText) findViewById(R.id.username)).getText().toString();
        postLoginModel.password = ((EditText) findViewById(R.id.password)).getText().toString();
        AuthService authService = new AuthService();
        // The activity is passed both as the context and as the callback, so the reply lands in
        // onSuccess or onError here, on the main thread.
        authService.subscribe(this, authService.apiService().postLogin(postLoginModel), this);
    }

    @Override
    public void onSuccess(Activity activity, Object response) {
        // The cast relies on postLogin yielding a LoginResponseModel. The token is saved before
        // MainActivity starts because MainActivity reads it from Setting in onCreate.
        Setting.setAccessToken(((LoginResponseModel) response).accessToken);
        Setting.setUserLoggedIn(true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onError(Activity activity, Object response) {
    }
}
