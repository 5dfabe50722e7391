/*
 * Stand-in for xUtils3's org.xutils.http.body.RequestBody: a request body and its content type.
 */
package org.xutils.http.body;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody {

    String getContentType();

    void writeTo(OutputStream out) throws IOException;
}
