/*
 * Wraps any failure from a Retrofit call and classifies it: an HttpException keeps its Response
 * and is HTTP, an IOException is NETWORK, and anything else is UNEXPECTED.
 */
package com.cylalin.upht_s_car.network;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

public class RetrofitException extends RuntimeException {
    public enum Kind { NETWORK, HTTP, UNEXPECTED }

    private Response<?> response;

    public RetrofitException(Throwable cause) {
        super(cause);
        if (cause instanceof HttpException) response = ((HttpException) cause).response();
    }

    public Kind getKind() {
        return response != null ? Kind.HTTP : getCause() instanceof IOException ? Kind.NETWORK : Kind.UNEXPECTED;
    }

    public Response<?> getResponse() {
        return response;
    }

    /**
     * Call only when getKind() is HTTP, because response is otherwise null and this throws
     * NullPointerException.
     */
    public <T> T getErrorBodyAs(Class<T> type) {
        return new Gson().fromJson(response.errorBody().charStream(), type);
    }
}
