/*
 * Immutable holder for one SharedPreferences instance, letting PrefsHelper keep it as a map value.
 */
package prefs;

import android.content.SharedPreferences;

/**
 * One named preferences file, as kept in PrefsHelper.instances.
 */
public final class PrefsEntry {
    public final SharedPreferences preferences;

    public PrefsEntry(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
