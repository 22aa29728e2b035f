/*
 * A Robolectric lifecycle plugin whose only hook clears two process-wide singletons through
 * reflection before each test's application is set up. It first cancels everything on the old
 * RequestManager's queue and then nulls the static fields, so whatever reads them next finds no
 * old instance.
 */
package com.fenranex.mup004;

import com.fenranex.mup004.library.volley.RequestManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs before Robolectric sets up each test's application, which already runs the main looper.
 * <p>
 * Robolectric drops what the main looper holds when a test ends, but the app's RequestManager
 * outlives the test: an answer that arrives afterwards would reach that test's screens during the
 * next test's set-up, and Volley holds every later cacheable request to a URL (the uploads) behind
 * one still in flight. So the previous test's requests are cancelled, which makes Volley drop
 * their answers, and each test gets a new RequestManager. Likewise EventBus's default bus
 * outlives the test, with the pages of earlier tests that were never paused still registered on
 * it, so each test gets a new bus too.
 */
public class FreshBackendState implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Null on the first test, before any RequestManager has been made, so nothing is cancelled
        // then.
        RequestManager previous = ReflectionHelpers.getStaticField(RequestManager.class, "instance");
        if (previous != null) {
            // The predicate accepts every request, so all queued and in-flight ones are cancelled,
            // not just those with a given tag.
            previous.getRequestQueue().cancelAll(request -> true);
        }
        // Cleared only after cancelling, since cancelling needs the old instance's queue.
        ReflectionHelpers.setStaticField(RequestManager.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }
}
