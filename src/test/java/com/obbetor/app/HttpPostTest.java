/*
 * Replaces the shared server with a recorder on the same port. The recorder logs each request's
 * method, path and body and answers a fixed JSON text, using status 500 for paths ending in rusak.
 * The test posts twice through HttpAdapter.httpPost and checks both the recorded request and what
 * reached the callback.
 */
package com.obbetor.app;

import com.obbetor.app.http.HttpAdapter;
import com.obbetor.app.http.HttpCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** HttpAdapter.httpPost sends its params as the body and hands the answer, or the error, to the callback. */
public class HttpPostTest extends AppTest {

    @Test
    public void postSendsTheBodyAndReturnsTheAnswerOrTheError() throws Exception {
        List<String> seen = new ArrayList<>();
        // The shared StubServer holds PORT, so it is stopped first. Its field is cleared too, so
        // the next test's @Before starts it again.
        stopServer();
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        recorder.createContext("/services/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Reads the whole request body byte by byte before answering.
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.toString("UTF-8"));
            byte[] answer = "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            // The content length is given up front as the answer's byte count.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("rusak") ? 500 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        recorder.start();
        try {
            List<String> results = new ArrayList<>();
            HttpCallback callback = new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    results.add("success " + result);
                }

                @Override
                public void onError(String result) {
                    results.add("error " + result);
                }
            };
            HttpAdapter.httpPost(RuntimeEnvironment.getApplication(), "laporan/kirim", "{\"id\":7}", callback);
            // Volley delivers through the main looper, so the test runs it until the callback has
            // fired.
            waitFor(() -> results.size() == 1);
            // The path is appended after /services/, and params go out unchanged as the POST body.
            assertEquals("POST /services/laporan/kirim {\"id\":7}", seen.get(0));
            assertEquals("success {\"status\":\"ok\"}", results.get(0));

            HttpAdapter.httpPost(RuntimeEnvironment.getApplication(), "laporan/rusak", "{}", callback);
            waitFor(() -> results.size() == 2);
            // A 500 status reaches onError, whose text starts with the Volley error's class name.
            assertTrue(results.get(1), results.get(1).startsWith("error com.android.volley.ServerError"));
        } finally {
            // Stopped in finally, so a failed assertion still frees the port.
            recorder.stop(0);
        }
    }
}
