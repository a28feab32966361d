/*
 * Builds a fresh Retrofit implementation of interface clazz for base URL endPoint, converting
 * bodies with Gson and returning RxJava 2 types such as Observable. Retrofit rejects an endPoint
 * whose path does not end in a slash.
 */
package com.cylalin.upht_s_car.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    public static <T> T createRetrofitService(Class<T> clazz, String endPoint) {
        return new Retrofit.Builder()
                .baseUrl(endPoint)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(clazz);
    }
}
