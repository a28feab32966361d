/*
 * Holds the access token that Gson reads from a login reply's access_token field.
 */
package com.cylalin.upht_s_car.auth.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponseModel {
    @SerializedName("access_token")
    public String accessToken;
}
