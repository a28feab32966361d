/*
 * Login request body that Gson writes as grant_type, username and password, with grant_type fixed
 * to password unless reassigned.
 */
package com.cylalin.upht_s_car.auth.model;

import com.google.gson.annotations.SerializedName;

public class PostLoginModel {
    @SerializedName("grant_type")
    public String grantType = "password";

    @SerializedName("username")
    public String username;

    @SerializedName("password")
    public String password;
}
