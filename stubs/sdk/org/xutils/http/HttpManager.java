/*
 * Stand-in for xUtils3's HTTP (x.http()): get and post through java.net.HttpURLConnection on a
 * background thread; the callback runs on the main thread. A 3xx-5xx reply is an error.
 */
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HttpManager {

    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "xUtils-http");
        thread.setDaemon(true);
        return thread;
    });
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([^\";]+)", Pattern.CASE_INSENSITIVE);

    public void get(RequestParams params, Callback.CommonCallback<String> callback) {
        request("GET", params, callback);
    }

    public void post(RequestParams params, Callback.CommonCallback<String> callback) {
        request("POST", params, callback);
    }

    private void request(final String method, final RequestParams params,
                         final Callback.CommonCallback<String> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            String result = null;
            Throwable error = null;
            try {
                HttpURLConnection conn = connect(method, params);
                Matcher charset = CHARSET.matcher(String.valueOf(conn.getContentType()));
                try (InputStream in = conn.getInputStream()) {
                    result = new String(readAll(in), charset.find() ? charset.group(1) : "UTF-8");
                }
            } catch (Throwable e) {
                error = e;
            }
            final String reply = result;
            final Throwable failure = error;
            main.post(() -> {
                try {
                    if (failure != null) {
                        callback.onError(failure, false);
                    } else {
                        try {
                            callback.onSuccess(reply);
                        } catch (RuntimeException e) {
                            callback.onError(e, true);
                        }
                    }
                } finally {
                    callback.onFinished();
                }
            });
        });
    }

    /**
     * Sends the request and returns the connection once it replied with 2xx. Plain openConnection(),
     * so the JVM's http.proxyHost/http.proxyPort apply.
     */
    public static HttpURLConnection connect(String method, RequestParams params) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(encodeUrl(params.getUri())).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(params.connectTimeout);
        conn.setReadTimeout(params.readTimeout);
        for (String[] header : params.headers) {
            conn.setRequestProperty(header[0], header[1]);
        }
        if (params.body != null && "POST".equals(method)) {
            // The body's own type (with a multipart boundary) wins over a Content-Type header the caller added.
            conn.setRequestProperty("Content-Type", params.body.getContentType());
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                params.body.writeTo(out);
            }
        }
        int code = conn.getResponseCode();
        if (code >= 300) {
            String message = "HTTP " + code + " " + conn.getResponseMessage() + ": " + params.getUri();
            conn.disconnect();
            throw new IOException(message);
        }
        return conn;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Percent-encodes what may not stand in a URL as written (spaces, Chinese, |, ...); keeps the rest. */
    private static String encodeUrl(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
                sb.append('%').append(String.format("%02X", c));
            } else {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }
}
