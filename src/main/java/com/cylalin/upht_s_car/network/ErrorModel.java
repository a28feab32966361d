/*
 * Gson mapping of a server error body; HandlingError shows its message field.
 */
package com.cylalin.upht_s_car.network;

import com.google.gson.annotations.SerializedName;

public class ErrorModel {
    @SerializedName("message")
    public String message;

    @SerializedName("error")
    public String error;
}
