/*
 * Runs a Retrofit Observable and hands its outcome to a CallBackResponse together with the
 * activity. The request runs on an IO thread, and both outcomes come back on the main thread. A
 * result goes straight to onSuccess. Any Throwable, whether HTTP, network or other, is wrapped in
 * RetrofitException and given to the inherited HandlingError along with the same activity and
 * callback.
 */
package com.cylalin.upht_s_car.auth.service;

import android.app.Activity;

import com.cylalin.upht_s_car.network.BaseService;
import com.cylalin.upht_s_car.network.CallBackResponse;
import com.cylalin.upht_s_car.network.RetrofitException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AuthService extends BaseService {

    public void subscribe(Activity activity, Observable<?> call, CallBackResponse callBack) {
        // subscribeOn keeps the network work off the main thread, and observeOn brings both
        // consumers back to it so callbacks may touch views.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object response) {
                        callBack.onSuccess(activity, response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        HandlingError(activity, new RetrofitException(throwable), callBack);
                    }
                });
    }
}
