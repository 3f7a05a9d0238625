/*
 * Plays out a launch under Robolectric. JUnit runs the single start method, which opens the
 * launcher intent, moves the main looper past the splash's delay, and then opens whatever intent
 * the splash started. The process exit code tells whether that run failed.
 */
package com.obvinia.freeimmolive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app with Robolectric as its Android host (mvn -q test-compile exec:exec): builds the
 * manifest's launcher activity, lets the splash's delay pass, then opens the activity that it
 * started, printing each screen as it opens. Not a test: surefire's name patterns skip it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // Running through JUnitCore lets the Robolectric runner set up the Android environment,
        // which calling start directly would not. Each failure's stack trace goes to stderr.
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // 2000 ms is the splash delay that IsSplashActivityTest pins. With less time the splash
        // starts nothing, getNextStartedActivity returns null, and open fails on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        open(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * The class is found by the name in the intent's component, so any activity the intent names
     * can be built; asSubclass throws if that class is not an Activity. The intent is passed on so
     * the screen receives it as its own.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Screen opened: " + screen.getSimpleName());
        return activity;
    }
}
