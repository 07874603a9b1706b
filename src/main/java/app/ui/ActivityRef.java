/*
 * Hosts the video list and settings fragments in the content area and lends its platform action
 * bar to them through SupportBar. The list is added only on a fresh start, because after
 * recreation the fragment manager restores it. Settings replace the list, and Back returns to it.
 */
package app.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Toolbar;

import app.settings.SettingsFragment;
import app.videos.VideoListFragment;

/**
 * The launcher: shows the video list, and the settings on top of it with a back stack entry.
 */
public class ActivityRef extends Activity {

    /** The parts of the action bar the fragments use. */
    public static final class SupportBar {
        private final ActionBar actionBar;

        SupportBar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void setHomeAsUpEnabled(boolean enabled) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }

        public void show() {
            actionBar.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the restored list already exists, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new VideoListFragment()).commit();
        }
    }

    public void showSettings() {
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment())
                .addToBackStack(null).commit();
    }

    public void setToolbar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public SupportBar getSupportBar() {
        // A new wrapper on each call; setToolbar must have been called first, so that getActionBar
        // has a bar to wrap.
        return new SupportBar(getActionBar());
    }
}
