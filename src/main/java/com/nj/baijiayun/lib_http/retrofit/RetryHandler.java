/*
 * Hook pair that lets an interceptor rewrite a request before sending and inspect or replace its
 * response.
 */
package com.nj.baijiayun.lib_http.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface RetryHandler {

    Request handleRequest(Request request, Interceptor.Chain chain);

    Response handleResponse(Response response, Interceptor.Chain chain) throws IOException;
}
