/*
 * Base for settings tests that reaches the settings the way a user does. open() builds and sets up
 * an ActivityRef, clicks the settings menu item and drains the main looper, then keeps the
 * activity and the fragment now in the content frame. click() needs open() first, and click() and
 * choose() both drain the looper after acting.
 */
package app.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import app.ui.ActivityRef;

import com.ttstu.secretvideorecorder.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Opens the settings as a user does: the launcher, then Settings in the list's menu. */
abstract class SettingsScreen {
    ActivityRef activity;
    SettingsFragment fragment;

    SettingsFragment open() {
        activity = Robolectric.buildActivity(ActivityRef.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        idle();
        fragment = (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        return fragment;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int rowId) {
        fragment.getView().findViewById(rowId).performClick();
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps an entry of the latest dialog's list. */
    static void choose(int index) {
        // With a null view, performItemClick still fires the list's item-click listener for that
        // position.
        dialog().getListView().performItemClick(null, index, index);
        idle();
    }
}
