/*
 * Base for service classes that supplies the Retrofit client and turns failed calls into toasts
 * and callback errors. HandlingError asks checkConnection first. For a connectivity failure a
 * toast has already been shown, so the callback just gets null. Otherwise the server's error body
 * is parsed into ErrorModel, passed to the callback and its message shown.
 */
package com.cylalin.upht_s_car.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.cylalin.upht_s_car.R;

public abstract class BaseService {

    /**
     * The base URL comes from the api.url system property, falling back to the fixed default when
     * that property is unset.
     */
    public ApiService apiService() {
        return ServiceFactory.createRetrofitService(ApiService.class,
                System.getProperty("api.url", "http://203.0.113.10/"));
    }

    public static final int UNAUTHORIZE = 401;
    public static final int INVALID_TOKEN = 6;

    public void HandlingError(Activity activity, Throwable throwable, CallBackResponse callBack) {
        // The throwable must be a RetrofitException; any other type makes this cast throw.
        RetrofitException error = (RetrofitException) throwable;
        if (checkConnection(activity, error)) {
            try {
                //ada responsebody
                ErrorModel response = error.getErrorBodyAs(ErrorModel.class);
                callBack.onError(activity, response);
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                // Reached when reading the error body as ErrorModel throws; the exception text is
                // shown and the callback receives null.
                Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT).show();
                callBack.onError(activity, null);
            }
        } else {
            callBack.onError(activity, null);
        }
    }

    public boolean checkConnection(Activity activity, RetrofitException error) {
        boolean isConnected = true;
        String errNetwork = error.getKind().toString();
        int code = 0;
        if (error != null && error.getResponse() != null)
            code = error.getResponse().code();

        // Connectivity failures are the NETWORK kind or HTTP 503/504. For example, a 504 while
        // Wi-Fi is up shows the time-out toast and returns false, while a 400 returns true.
        if (errNetwork.equals("NETWORK") || 503 == code || 504 == code) {
            if (isNetworkConnected(activity)) {
                Toast.makeText(activity, activity.getString(R.string.time_out), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity,  activity.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
            isConnected = false;
        }
        return isConnected;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // True only when an active network exists and reports itself connected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
