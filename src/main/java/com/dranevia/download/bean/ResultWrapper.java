/*
 * A generic holder that pairs a result value with a success flag.
 */
package com.dranevia.download.bean;

import androidx.annotation.NonNull;

public class ResultWrapper<T> {
    public T data;
    public boolean success;

    @NonNull
    public static <T> ResultWrapper<T> create(T data) {
        // The factory stores the data but leaves success false, so a successful result also needs
        // setSuccess(true).
        ResultWrapper<T> resultWrapper = new ResultWrapper<>();
        resultWrapper.setSuccess(false);
        resultWrapper.setData(data);
        return resultWrapper;
    }

    public T getData() {
        return this.data;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(T data) {
        this.data = data;
    }
}
