/*
 * Walks the main screen's navigation. The launched ActivityRef shows a VideoListFragment in the
 * content frame, the settings menu item puts a SettingsFragment there, and the toolbar's back
 * arrow brings the list back. The main looper is drained after each click, so work the click
 * posted has run before the frame is checked.
 */
package app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.FragmentManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.settings.SettingsFragment;
import app.videos.VideoListFragment;

import com.ttstu.secretvideorecorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityRefTest {
    @Test
    public void launcherShowsListAndSettingsOpenAndGoBack() {
        ActivityRef activity = Robolectric.buildActivity(ActivityRef.class).setup().get();
        FragmentManager fragments = activity.getFragmentManager();
        assertTrue(fragments.findFragmentById(android.R.id.content) instanceof VideoListFragment);

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings = (SettingsFragment) fragments.findFragmentById(android.R.id.content);

        navigationButton(settings.toolbar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.findFragmentById(android.R.id.content) instanceof VideoListFragment);
    }

    /**
     * Takes the first ImageButton child of the toolbar as the back arrow; another ImageButton
     * ahead of it would be picked instead, and with none the test fails.
     */
    private static View navigationButton(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("the toolbar shows no back arrow");
    }
}
