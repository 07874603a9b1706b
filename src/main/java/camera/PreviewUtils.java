/*
 * Reads the stored camera resolution index. Its key is the same one ChoiceClickListener writes, so
 * the two stay in step.
 */
package camera;

import android.content.Context;

import prefs.PrefsHelper;

public final class PreviewUtils {
    public static final String RESOLUTION_KEY = "PREF_CAMERA_RESOLUTION";

    private PreviewUtils() {
    }

    /** The stored index into camera_resolution_list, 0 when none is stored. */
    public static int getResolutionIndex(Context context) {
        return PrefsHelper.getInt(RESOLUTION_KEY, 0);
    }
}
