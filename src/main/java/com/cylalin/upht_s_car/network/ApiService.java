/*
 * Declares the Retrofit endpoints as RxJava Observables: a login POST whose body is serialized
 * from PostLoginModel, and a user fetch that sends a token header.
 */
package com.cylalin.upht_s_car.network;

import com.cylalin.upht_s_car.auth.model.LoginResponseModel;
import com.cylalin.upht_s_car.auth.model.PostLoginModel;
import com.cylalin.upht_s_car.auth.model.UserResponseModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiService {

    @POST("oauth/token")
    Observable<LoginResponseModel> postLogin(@Body PostLoginModel postLoginModel);

    /**
     * The token is passed through unchanged as the Authorization header value.
     */
    @GET("api/user")
    Observable<UserResponseModel> getUser(
            @Header("Authorization") String token);

}
