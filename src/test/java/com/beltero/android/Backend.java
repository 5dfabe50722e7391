package com.beltero.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beltero.server.BackendServer;
import com.beltero.server.Store;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in (stubs/server) for tests and the start. It runs on a free port of 127.0.0.1 and
 * is the JVM's HTTP and HTTPS proxy, so every request the app makes reaches it and none leaves the
 * machine. As a rule ({@code @Rule public final Backend backend = new Backend();}) it gives each test
 * a freshly seeded store.
 */
public class Backend extends ExternalResource {

    private static BackendServer server;

    /** Starts the stand-in once and makes it the proxy; later calls return the same one. */
    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                server = BackendServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        String port = String.valueOf(server.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        return server;
    }

    /** The stand-in's records: what the app read and what its requests stored. */
    public static Store store() {
        return start().store();
    }

    @Override
    protected void before() {
        store().reset();
    }

    /**
     * Runs the main looper's posted work (request callbacks) until the condition holds; fails after
     * ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("gave up waiting for the app's requests after 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted while waiting");
            }
        }
    }
}
