// Stand-in for OkGo's Response (see com.lzy.okgo.OkGo).
package com.lzy.okgo.model;

/**
 * Holds body, code and exception but exposes only body(), unlike OkGo's Response.
 */
public class Response<T> {

    private final T body;
    private final int code;
    private final Throwable exception;

    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", body=" + body + (exception == null ? "" : ", exception=" + exception) + "}";
    }
}
