/*
 * Sends JSON requests over HttpURLConnection on a shared thread pool and posts exactly one
 * callback per request to the main looper. onSuccess gets the parsed object when the status is 2xx
 * and the body is a JSON object, and every other outcome reaches onError with a text message. get
 * and post both go through request, which differs only in method and optional body, so callers may
 * start a call from any thread.
 */
package com.norlevan.network.api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * JSON calls to the backend. Requests run on a background thread; callbacks run on the main
 * thread. The base URL is the system property norlevan.api.base, read at each call.
 */
public class ApiManager {

    /**
     * A cached pool starts a new thread whenever none is idle, so concurrent calls run side by
     * side instead of queuing.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public interface ApiCallback {
        void onSuccess(JSONObject response);
        void onError(String error);
    }

    public static void get(String endpoint, ApiCallback callback) {
        request("GET", endpoint, null, callback);
    }

    public static void post(String endpoint, JSONObject params, ApiCallback callback) {
        request("POST", endpoint, params, callback);
    }

    private static void request(String method, String endpoint, JSONObject params, ApiCallback callback) {
        String url = System.getProperty("norlevan.api.base", "http://127.0.0.1:8765/") + endpoint;
        executor.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(method);
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setRequestProperty("Accept", "application/json");
                // Only post supplies params, so a GET sends no body and no Content-Type.
                if (params != null) {
                    byte[] body = params.toString().getBytes(StandardCharsets.UTF_8);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = conn.getResponseCode();
                // Any status outside 200–299, for example 404, is reported as "HTTP 404: "
                // followed by the error body, and the colon part is dropped when that body is
                // empty or absent.
                if (code < 200 || code > 299) {
                    String text = readAll(conn.getErrorStream());
                    postError(callback, "HTTP " + code + (text.isEmpty() ? "" : ": " + text));
                    return;
                }
                String text = readAll(conn.getInputStream());
                JSONObject json;
                try {
                    // The body must be a top-level JSON object, so an array or an empty body fails
                    // here and is reported as an invalid response.
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    postError(callback, "Invalid response: " + e.getMessage());
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(json));
            } catch (Exception e) {
                postError(callback, "Network error: " + e.getMessage());
            } finally {
                // This runs on every path, including the early returns above.
                if (conn != null) conn.disconnect();
            }
        });
    }

    private static void postError(ApiCallback callback, String message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(message));
    }

    private static String readAll(InputStream in) throws IOException {
        // getErrorStream returns null when there is no error body, and that case is treated as
        // empty text.
        if (in == null) return "";
        try (InputStream stream = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = stream.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        }
    }
}
