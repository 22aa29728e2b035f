/*
 * Starts one StubServer per JVM and sets the system property that MyApplication.BASE_URL_PROPERTY
 * names to its base URL, then offers two helpers: a count of requests by prefix and a wait that
 * keeps draining the main looper.
 */
package com.fenranex.mup004;

import android.os.Looper;

import com.fenranex.mup004.application.MyApplication;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub backend once for the test run and points the app's base URL at it (ApiUrls reads
 * it once), and waits on the main looper for what the app's background requests deliver.
 */
public final class StubBackend {
    /**
     * Static for the whole run, so every test class shares one server and its store; later calls
     * to start return it as it is.
     */
    private static StubServer server;

    private StubBackend() {
    }

    /**
     * synchronized so two callers cannot both see null and start two servers.
     */
    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            server.start();
            // Set after start, since the base URL is only known then; it has to be set before the
            // app first reads it.
            System.setProperty(MyApplication.BASE_URL_PROPERTY, server.getBaseUrl());
        }
        return server;
    }

    /** How many requests the backend has had whose line starts with that prefix. */
    public static long sent(String prefix) {
        // Counts add up over the whole run, so callers compare against a count taken before their
        // action; called before start, server is null and this throws.
        return server.requests().stream().filter(r -> r.startsWith(prefix)).count();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Wall-clock deadline of 10000 ms from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before the first check lets a condition already made true by queued
            // main-thread work pass at once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, so the loop ends here.
                fail("timed out waiting for " + what);
            }
            try {
                // The 20 ms pause gives the server and the request threads time to answer before
                // the looper is drained again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
