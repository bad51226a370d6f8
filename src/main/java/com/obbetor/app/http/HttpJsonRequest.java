/*
 * Volley request typed on String. getBody encodes params as UTF-8 under a JSON content type, or
 * sends no body when params is null. parseNetworkResponse decodes the answer bytes with the
 * charset that the response headers name and caches by those headers. Volley then calls
 * deliverResponse, which passes the text to the listener, while errors go to the errorListener
 * given to the super constructor. Priority starts at NORMAL and can be changed with setPriority
 * before the request is queued.
 */
package com.obbetor.app.http;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;

/**
 * Volley request that sends params, when given, as a JSON body and hands the answer to the
 * listener as text.
 */
public class HttpJsonRequest extends Request<String> {
    private final String params;
    private final Response.Listener<String> listener;
    private Priority priority = Priority.NORMAL;

    public HttpJsonRequest(Context context, int method, String url, String params,
                           Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return params == null ? null : params.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)));
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
