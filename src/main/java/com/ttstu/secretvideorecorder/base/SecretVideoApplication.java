/*
 * Process-wide start-up. It stores itself in instance for code that has no context, reads
 * developerId, and initialises PrefsHelper before any activity starts.
 */
package com.ttstu.secretvideorecorder.base;

import android.app.Application;

import com.ttstu.secretvideorecorder.R;

import prefs.PrefsHelper;

public class SecretVideoApplication extends Application {
    public static SecretVideoApplication instance;
    public String developerId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        developerId = getString(R.string.developer_id);
        PrefsHelper.init(this);
    }
}
