/*
 * Builds its screen in code: a padded TextView holding the policy string, placed inside a
 * ScrollView so long text can scroll.
 */
package com.ttstu.secretvideorecorder.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ttstu.secretvideorecorder.R;

/**
 * Shows the privacy policy text.
 */
public class PolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Padding is in pixels, not dp, so it looks smaller on denser screens.
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.policy_text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        setContentView(scrollView);
    }
}
