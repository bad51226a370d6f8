/*
 * Holds one Volley RequestQueue for the whole app behind a lazily created singleton. getInstance
 * builds the controller on its first call and keeps that call's context in a static field; later
 * calls ignore their context argument. The queue is created from the application context, and
 * addToRequestQueue enqueues requests on it.
 */
package com.obbetor.app.http;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class HttpController {

    @SuppressLint("StaticFieldLeak")
    private static HttpController httpInstance;
    @SuppressLint("StaticFieldLeak")
    private static Context httpContext;
    private ImageLoader imageLoader;
    private RequestQueue queue;

    private HttpController(Context context) {
        httpContext = context;
        queue = getRequestQueue();
    }

    /**
     * @param context context used to create the request queue
     * @return the singleton instance.
     */
    public static synchronized HttpController getInstance(Context context) {
        // The method is synchronized on the class, so two threads calling at once still create one
        // instance.
        if (httpInstance == null)
            httpInstance = new HttpController(context);

        return httpInstance;
    }

    public RequestQueue getRequestQueue() {
        // The constructor already calls this, so the queue normally exists before any request is
        // added.
        if (queue == null)
            queue = Volley.newRequestQueue(httpContext.getApplicationContext());

        return queue;
    }

    public <T> void addToRequestQueue(Request<T> requestQueue) {
        getRequestQueue().add(requestQueue);
    }
}
