package com.fenranex.mup004;

import android.app.Activity;
import android.content.Intent;

import com.fenranex.mup004.view.impl.home.GuideActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.fenranex.mup004.view.impl.home.WelcomeActivity;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Reaches screens as a user does: the launcher to the home, and the screens the app starts. */
public final class Screens {

    private Screens() {
    }

    /** WelcomeActivity, then the guide on the first run, to the home screen. */
    public static NativeHomeActivity launchHome() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        if (GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
            guide.goWelcome(guide.getWindow().getDecorView());
            next = shadowOf(guide).getNextStartedActivity();
        }
        return Robolectric.buildActivity(NativeHomeActivity.class, next).setup().get();
    }

    /**
     * The next screen of that class the app started, skipping what else it started before (the
     * home's permission prompt).
     */
    public static Intent started(Activity from, Class<?> screen) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no " + screen.getSimpleName() + " started", intent);
        } while (intent.getComponent() == null || !screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }
}
