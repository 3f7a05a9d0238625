/*
 * Inflates the main layout and gives each of its three buttons a click listener that starts one
 * page screen. openOnClick must run after setContentView, because before that findViewById finds
 * no button to wire.
 */
package com.obvinia.freeimmolive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Main screen: one button for each page screen.
 */
public class IsMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.is_activity_main);

        openOnClick(R.id.buttonTwo, IsMainwv_two.class);
        openOnClick(R.id.buttonThree, IsMainwv_three.class);
        openOnClick(R.id.buttonSix, IsMainwv_six.class);
    }

    /**
     * The target class is final so the anonymous listener can capture it. Each click builds a
     * fresh explicit Intent, so every tap starts a new instance of that screen.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(IsMainActivity.this, screen));
            }
        });
    }
}
