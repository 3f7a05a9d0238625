/*
 * Checks that each of the main screen's three buttons starts its own page screen. The main
 * activity is built and resumed, a click is performed on each button, and the class named in the
 * started intent is compared.
 */
package com.obvinia.freeimmolive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IsMainActivityTest {

    @Test
    public void eachButtonOpensItsPageScreen() {
        Activity main = Robolectric.buildActivity(IsMainActivity.class).setup().get();

        assertOpens(main, R.id.buttonTwo, IsMainwv_two.class);
        assertOpens(main, R.id.buttonThree, IsMainwv_three.class);
        assertOpens(main, R.id.buttonSix, IsMainwv_six.class);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the intent from
     * this click even though all three clicks share one activity.
     */
    private static void assertOpens(Activity main, int buttonId, Class<?> screen) {
        main.findViewById(buttonId).performClick();
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
