/*
 * Inflates the privacy layout and wires its two buttons to shared listener classes, each given
 * mode 2 for this screen.
 */
package com.download.whatstatus.Activity;

import android.os.Bundle;

import com.download.whatstatus.R;

import app.callbacks.NavClickListener;
import app.callbacks.NavigationClickListener;
import base.BaseActivity;

/**
 * Privacy screen opened from the home screen's drawer: a short notice, a button that opens the
 * full policy in the browser and a close button.
 */
public class PrivacyActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // findViewById is used directly, so both ids must exist in activity_privacy or
        // setOnClickListener is called on null.
        findViewById(R.id.privacy_open).setOnClickListener(new NavigationClickListener(this, 2));
        findViewById(R.id.privacy_back).setOnClickListener(new NavClickListener(this, 2));
    }
}
