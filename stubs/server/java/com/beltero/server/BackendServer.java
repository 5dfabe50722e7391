/*
 * Stand-in for the app's backend server, which cannot be had: a JDK HTTP server on 127.0.0.1 that
 * answers by path whatever host and port the app's URL names (the app reaches it through the JVM's
 * HTTP proxy setting), from the Store and the request. The areas' endpoints are the Endpoints
 * classes of this package; see stubs/server/README.md.
 */
package com.beltero.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Answers one request to a route. */
    public interface Handler {
        Reply answer(Request request) throws Exception;
    }

    private final Store store = new Store();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixes = new ConcurrentHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend stand-in");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private ServerSocket front;

    private BackendServer() {
    }

    /** Starts a server on a free port of 127.0.0.1 with every area's endpoints registered. */
    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        s.http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        s.http.createContext("/", s::dispatch);
        s.http.setExecutor(s.pool);
        s.http.start();
        s.front = new ServerSocket(0, 50, loopback);
        s.pool.execute(s::accept);
        s.registerAll();
        return s;
    }

    /** The port to give as http.proxyHost's port (or to call directly). */
    public int port() {
        return front.getLocalPort();
    }

    public Store store() {
        return store;
    }

    /** Answers the path (doubled slashes and a last slash aside, any case) with the handler. */
    public void route(String path, Handler handler) {
        if (routes.putIfAbsent(key(path), handler) != null) {
            throw new IllegalStateException("backend stand-in: two endpoints for " + path);
        }
    }

    /** Answers the path and every path under it ("/Resource" answers "/Resource/a/b.png"). */
    public void prefix(String path, Handler handler) {
        if (prefixes.putIfAbsent(key(path), handler) != null) {
            throw new IllegalStateException("backend stand-in: two endpoints for " + path);
        }
    }

    public void stop() {
        http.stop(0);
        try {
            front.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** The path with doubled slashes made single and no slash at the end. */
    private static String normal(String path) {
        String p = ("/" + path).replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static String key(String path) {
        return normal(path).toLowerCase();
    }

    private void registerAll() throws IOException {
        String pkg = BackendServer.class.getName().replaceAll("\\.[^.]*$", "");
        ClassLoader loader = BackendServer.class.getClassLoader();
        Set<String> names = new TreeSet<>();
        for (URL dir : Collections.list(loader.getResources(pkg.replace('.', '/')))) {
            String[] files = "file".equals(dir.getProtocol())
                    ? new File(URLDecoder.decode(dir.getPath(), StandardCharsets.UTF_8)).list() : null;
            for (String f : files == null ? new String[0] : files) {
                if (f.endsWith(".class") && !f.contains("$")) {
                    names.add(pkg + "." + f.substring(0, f.length() - 6));
                }
            }
        }
        for (String name : names) {
            try {
                Class<?> c = Class.forName(name, true, loader);
                if (Endpoints.class.isAssignableFrom(c) && !c.isInterface()) {
                    ((Endpoints) c.getDeclaredConstructor().newInstance()).register(this);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("backend stand-in: cannot register " + name, e);
            }
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = key(exchange.getRequestURI().getPath());
            Handler handler = routes.get(path);
            for (Map.Entry<String, Handler> p : prefixes.entrySet()) {
                if (handler == null && (path.equals(p.getKey()) || path.startsWith(p.getKey() + "/"))) {
                    handler = p.getValue();
                }
            }
            String line = exchange.getRequestMethod() + " " + exchange.getRequestURI();
            Reply reply;
            if (handler == null) {
                System.err.println("backend stand-in: no endpoint for " + line);
                reply = Reply.status(404, "no endpoint for " + line);
            } else {
                try {
                    reply = handler.answer(new Request(exchange, normal(exchange.getRequestURI().getPath())));
                } catch (Exception e) {
                    System.err.println("backend stand-in: endpoint failed on " + line);
                    e.printStackTrace();
                    reply = Reply.status(500, String.valueOf(e));
                }
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.getResponseHeaders().set("Connection", "close");
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            exchange.getResponseBody().write(reply.body);
        } finally {
            exchange.close();
        }
    }

    /*
     * The front door. The app's URLs carry raw text the JDK server refuses or cuts ("{", quotes,
     * spaces, Chinese), as the app's own server took it. Each connection's request line is passed on
     * with those characters percent-encoded (UTF-8 bytes), then the rest of it as it comes; every
     * reply closes its connection, so one request line is all a connection has. An https request
     * through the proxy (CONNECT) is refused.
     */
    private void accept() {
        while (true) {
            Socket client;
            try {
                client = front.accept();
            } catch (IOException closed) {
                return;
            }
            pool.execute(() -> relay(client));
        }
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket inner = new Socket(InetAddress.getLoopbackAddress(),
                http.getAddress().getPort())) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
                bytes.write(b);
            }
            String line = bytes.toString(StandardCharsets.ISO_8859_1).trim();
            int first = line.indexOf(' ');
            int last = line.lastIndexOf(' ');
            if (last <= first) {
                return;
            }
            if (line.startsWith("CONNECT ")) {
                c.getOutputStream().write(("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n"
                        + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            OutputStream up = inner.getOutputStream();
            up.write((line.substring(0, first + 1) + encode(line.substring(first + 1, last))
                    + line.substring(last) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            pool.execute(() -> copy(in, up));
            copy(inner.getInputStream(), c.getOutputStream());
        } catch (IOException gone) {
            // the client or the request went away
        }
    }

    private static String encode(String target) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < target.length(); i++) {
            char ch = target.charAt(i);
            boolean escaped = ch == '%' && i + 2 < target.length()
                    && target.substring(i + 1, i + 3).matches("[0-9A-Fa-f]{2}");
            if (!escaped && (ch <= ' ' || ch >= 0x7f || "\"%<>\\^`{|}".indexOf(ch) >= 0)) {
                out.append(String.format("%%%02X", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }

    private static void copy(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException gone) {
            // the other side closed
        }
    }
}
