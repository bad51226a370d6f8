/*
 * Sends requests to the app server through Volley and reports each outcome to an HttpCallback as a
 * string. httpPost and httpGet differ only in the HTTP method and the context they hand to
 * HttpController: each appends type to the base URL, sets high priority and a 10 second timeout
 * with no retries, and adds the request to the shared queue kept by HttpController. Success passes
 * the raw response body on; a failure becomes a fixed message when there is no connection, or the
 * error's toString otherwise.
 */
package com.obbetor.app.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.VolleyError;

@SuppressWarnings("ALL")
public class HttpAdapter {

    // The system property "app.api.url" points the app at another server, such as the stand-in in stubs/.
    private static final String urlApi = System.getProperty("app.api.url", "https://app-server.example/services/");
    private static final String errorMessage = "Cannot connect to app server";
    private static final int TIMEOUT_VOLLEY     = 10000;                                                            // 10sec timeout volley request


    public static void httpPost(final Context context, String type, String params, final HttpCallback callback) {

        HttpJsonRequest jsonObjectRequest = new HttpJsonRequest(context, Request.Method.POST, urlApi + type, params,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Exceptions thrown by the callback, such as JSON parsing errors, are
                            // printed and otherwise dropped, so the caller never sees them.
                            callback.onSuccess(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        String errorStr = null;

                        // NoConnectionError gets the fixed errorMessage; any other VolleyError,
                        // such as a timeout, is passed on as its toString.
                        if (error instanceof NoConnectionError)
                            errorStr = errorMessage;

                        try {
                            if (errorStr == null)
                                callback.onError(error.toString());
                            else
                                callback.onError(errorStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        jsonObjectRequest.setPriority(Request.Priority.HIGH);
        // Zero retries means a single attempt that fails after 10000 ms, so the backoff multiplier
        // never takes effect.
        jsonObjectRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        TIMEOUT_VOLLEY, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Access the RequestQueue through your singleton class.
        HttpController.getInstance(context.getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }

    public static void httpGet(final Context context, String type, String params, final HttpCallback callback) {

        HttpJsonRequest jsonObjectRequest = new HttpJsonRequest(context, Request.Method.GET, urlApi + type, params,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // As in httpPost, an exception from the callback is printed, not
                            // rethrown.
                            callback.onSuccess(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        String errorStr = null;

                        if (error instanceof NoConnectionError)
                            errorStr = errorMessage;

                        try {
                            if (errorStr == null)
                                callback.onError(error.toString());
                            else
                                callback.onError(errorStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        jsonObjectRequest.setPriority(Request.Priority.HIGH);
        // Same single-attempt, 10 second policy as httpPost.
        jsonObjectRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        TIMEOUT_VOLLEY, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Access the RequestQueue through your singleton class.
        HttpController.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

}
