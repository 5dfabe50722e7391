/*
 * Stand-in for xUtils3's org.xutils.http.RequestParams: the address, query parameters, headers, body
 * and timeouts of one request.
 */
package org.xutils.http;

import org.xutils.http.body.RequestBody;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final String uri;
    private final StringBuilder query = new StringBuilder();
    final List<String[]> headers = new ArrayList<>();
    RequestBody body;
    int connectTimeout = 15 * 1000;
    int readTimeout = 15 * 1000;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public void addQueryStringParameter(String name, String value) {
        try {
            query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(name, "UTF-8"))
                    .append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    /** The body as JSON text. */
    public void setBodyContent(final String content) {
        body = new RequestBody() {
            @Override
            public String getContentType() {
                return "application/json;charset=utf-8";
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    public void setRequestBody(RequestBody body) {
        this.body = body;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /** The address with the query parameters added after those it already has. */
    String getUri() {
        if (query.length() == 0) {
            return uri;
        }
        String sep = !uri.contains("?") ? "?" : uri.endsWith("?") || uri.endsWith("&") ? "" : "&";
        return uri + sep + query;
    }
}
