/*
 * Stand-in for xUtils3's org.xutils.http.body.MultipartBody: a multipart/form-data body. A File value
 * is sent as a file part (its name and bytes), any other value as a text part.
 */
package org.xutils.http.body;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

public class MultipartBody implements RequestBody {

    private final Map<String, Object> parts;
    private final String charset;
    private final String boundary = "xUtils" + UUID.randomUUID().toString().replace("-", "");

    public MultipartBody(Map<String, Object> parts, String charset) {
        this.parts = parts;
        this.charset = charset;
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (Map.Entry<String, Object> part : parts.entrySet()) {
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey() + "\"";
            Object value = part.getValue();
            if (value instanceof File) {
                File file = (File) value;
                String type = URLConnection.guessContentTypeFromName(file.getName());
                out.write((head + "; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                        + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes(charset));
                Files.copy(file.toPath(), out);
            } else {
                out.write((head + "\r\nContent-Type: text/plain; charset=" + charset + "\r\n\r\n"
                        + value).getBytes(charset));
            }
            out.write("\r\n".getBytes(charset));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(charset));
    }
}
