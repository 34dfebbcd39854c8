/*
 * Tracks one request's latest response and retry count against a limit. shouldRetry is true only
 * when a stored response failed and retries remain.
 */
package com.nj.baijiayun.lib_http.retrofit.retry;

import okhttp3.Request;
import okhttp3.Response;

public class RetryState {
    public Request request;
    public Response response;
    public int maxRetries;
    /**
     * volatile, so a count set on one thread is seen by others.
     */
    public volatile int retryCount = 0;

    public RetryState(Request request, int maxRetries) {
        this.request = request;
        this.maxRetries = maxRetries;
    }

    public boolean shouldRetry() {
        // With maxRetries 3, counts 0 to 2 allow a retry and 3 stops it; a null response never
        // retries.
        return needsRetry(response) && retryCount < maxRetries;
    }

    public boolean isSuccessful() {
        return response !=null && response.isSuccessful();
    }

    public final boolean needsRetry(Response response) {
        return !isSuccessful() && response != null && !response.isSuccessful();
    }

    // Getters and setters
    public Request getRequest() {
        return request;
    }

    public Response getResponse() {
        return response;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
