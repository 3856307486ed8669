/*
 * Makes one blocking HTTP call per request: it builds the query string or JSON body, requires
 * status 200, and reads the whole reply as UTF-8 text. It blocks, so it has to run off the Android
 * main thread, as NetManager does.
 */
package com.soldanor.qhlgbworker.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP calls. A "get" sends params as the query string, a "post" sends them as a JSON body.
 */
public class HttpUtils {

    public interface CallBack {
        void onRequestComplete(BaseEntity entity);
    }

    /**
     * Returns the reply body, or throws when the server gives no answer.
     */
    public static String request(String method, String url, String params) throws IOException {
        // Any method other than "post", in any letter case, is sent as a GET.
        boolean post = "post".equalsIgnoreCase(method);
        if (!post && params != null && params.length() > 0) {
            // For example, url "a/list" with params "page=1" becomes "a/list?page=1", and a url
            // that already has "?" gets "&page=1" instead. params are appended as given, without
            // encoding.
            url += (url.contains("?") ? "&" : "?") + params;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The connection may take up to 10 s and each read up to 15 s; a timeout throws an
        // IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        try {
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    // A null params sends an empty body.
                    out.write((params == null ? "" : params).getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any other status throws, even another 2xx code such as 204.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            // Runs on success and on every exception alike, so the connection is always released.
            connection.disconnect();
        }
    }
}
