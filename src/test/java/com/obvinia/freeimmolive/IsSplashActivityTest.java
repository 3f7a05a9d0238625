/*
 * Confirms that the manifest's launcher intent names the splash, and that the splash starts the
 * main screen and finishes exactly when 2000 ms have passed on the main looper's clock. Nothing
 * must happen before that point.
 */
package com.obvinia.freeimmolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IsSplashActivityTest {

    @Test
    public void launcherSplashOpensMainScreenAfterItsDelayAndFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(IsSplashActivity.class.getName(), launch.getComponent().getClassName());

        // Only create() is called. The splash's delayed start runs only once idleFor moves the
        // main looper's clock past its delay.
        Activity splash = Robolectric.buildActivity(IsSplashActivity.class, launch).create().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The clock has now moved 1999 + 1 = 2000 ms. Together with the empty check at 1999 ms,
        // this pins the delay to exactly 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IsMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
