/*
 * Writes every slider move to preferences, scaled so that 50 on the slider is stored as 0.5.
 */
package app.settings;

import com.google.android.material.slider.Slider;

import prefs.PrefsHelper;

/**
 * Stores the 0..100 volume slider as a 0..1 "PREF_AD_VOLUME".
 */
public final class VolumeChangeListener implements Slider.OnChangeListener {
    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        PrefsHelper.checkInit();
        // apply() saves asynchronously, so rapid slider moves do not wait on disk writes.
        PrefsHelper.instances.get("").preferences.edit().putFloat("PREF_AD_VOLUME", value / 100.0f).apply();
    }
}
