/*
 * Stand-in for the app's backend: stored files by path, as the app loads images from
 * http://<host>/Resource/<URL-encoded path>.
 */
package com.beltero.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class ResourceEndpoints implements Endpoints {

    @Override
    public void register(BackendServer server) {
        server.prefix("/Resource", req -> {
            String raw = req.rawPath();
            String path = URLDecoder.decode(raw.substring(raw.toLowerCase().indexOf("/resource/") + 10),
                    StandardCharsets.UTF_8);
            byte[] content = server.store().file(path);
            return content == null ? Reply.status(404, "no file " + path) : Reply.file(path, content);
        });
    }
}
