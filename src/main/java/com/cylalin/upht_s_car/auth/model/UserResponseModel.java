/*
 * Holds the user name that Gson reads from a reply's name field.
 */
package com.cylalin.upht_s_car.auth.model;

import com.google.gson.annotations.SerializedName;

public class UserResponseModel {
    @SerializedName("name")
    public String name;
}
