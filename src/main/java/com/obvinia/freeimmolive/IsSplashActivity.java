/*
 * Shows a splash layout, then after a fixed delay opens IsMainActivity and finishes itself so back
 * does not return here.
 */
package com.obvinia.freeimmolive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class IsSplashActivity extends Activity {
    /**
     * Delay in milliseconds passed to postDelayed, so 2000 is two seconds.
     */
    private static int SPLASH_TIME_OUT = 2000;

    /**
     * Kept as a field so onDestroy can cancel the pending runnable; it runs on the thread that
     * created the activity.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.is_activity_splash);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(IsSplashActivity.this, IsMainActivity.class));
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Closing the splash during the delay cancels the pending opening of the main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
