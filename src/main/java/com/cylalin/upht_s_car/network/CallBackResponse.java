/*
 * Lets service code report a result or an error back to an Activity.
 */
package com.cylalin.upht_s_car.network;

import android.app.Activity;

public interface CallBackResponse {
    void onSuccess(Activity activity, Object response);
    void onError(Activity activity, Object response);
}
