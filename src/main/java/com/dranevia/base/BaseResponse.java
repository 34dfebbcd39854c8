/*
 * Wraps one server reply as code, message and typed payload, exposing read-only accessors.
 */
package com.dranevia.base;

/** The app server's reply: {"code":200,"msg":"...","data":...}; 200 is success. */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public T getData() { return data; }
    /**
     * Only exactly 200 counts; every other code, including the int default 0, is a failure.
     */
    public boolean isSuccess() { return code == 200; }
}
