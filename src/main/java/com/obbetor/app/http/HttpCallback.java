/*
 * Receives the response body of a finished request, or an error message string.
 */
package com.obbetor.app.http;

public interface HttpCallback {
    void onSuccess(String result) throws Exception;
    void onError(String result) throws Exception;
}
