/*
 * Drives the app's start-up flow in Robolectric. A welcome screen is built with no phone-state
 * permission, and it must hand over to the guide, finish, and store a screen width. The guide is
 * built from the welcome's own intent and paged to its last page, and its enter action must start
 * the home with the Frist extra set. A second welcome built in the same test sees the preferences
 * the first run wrote, so it must start the home directly.
 */
package com.fenranex.mup004.view.impl.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;

import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.shikongmaocaizhuang.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First launch shows the guide, "enter" opens the home; a second launch goes straight home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Starts the stub backend once for the class, before the single test builds any screen.
     */
    @BeforeClass
    public static void backend() {
        StubBackend.start();
    }

    @Test
    public void firstRunShowsGuideThenHome_secondRunGoesHome() {
        // On a first run the phone-state permission is not granted yet, so the device ids are refused.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        // setup() takes the activity through create, start and resume, so whatever the welcome
        // starts on launch is already recorded when the next line reads it.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        AppPreferences prefs = new AppPreferences(welcome);
        // Passes whenever any value was stored under ScreenWidth, because the default given to get
        // is exactly what the assertion rules out.
        assertNotEquals("", String.valueOf(prefs.get("ScreenWidth", "")));

        // The guide is built from the intent the welcome started, so it receives the same extras.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages counted above, and goWelcome is then called
        // directly with the pager as its view.
        pager.setCurrentItem(2);
        guide.goWelcome(pager);
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(NativeHomeActivity.class.getName(), home.getComponent().getClassName());
        // On this path the home must get the Frist flag set to true, and with the false default a
        // missing extra fails the check.
        assertTrue(home.getBooleanExtra("Frist", false));

        // Same process and same preferences as the first run, so this launch must skip the guide.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(NativeHomeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
