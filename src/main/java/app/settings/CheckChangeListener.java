/*
 * Saves a check box's state straight to preferences, under a key chosen by the action code.
 */
package app.settings;

import android.widget.CompoundButton;

import prefs.PrefsHelper;

/**
 * Stores a settings check box: 0 the no-sound box, 1 the keep-awake box.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;

    public CheckChangeListener(int action) {
        this.action = action;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Every code other than 0 writes PREF_KEEP_AWAKE.
        PrefsHelper.putBoolean(action == 0 ? "NO_SOUND_RECORD" : "PREF_KEEP_AWAKE", checked);
    }
}
