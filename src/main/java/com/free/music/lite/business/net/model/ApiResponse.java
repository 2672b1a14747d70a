package com.free.music.lite.business.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's reply: a status code and the payload.
 */
public class ApiResponse<T> {
    @SerializedName(value = "code")
    private int code;

    @SerializedName(value = "data")
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
