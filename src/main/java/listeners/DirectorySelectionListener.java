/*
 * Forwards both picker callbacks unchanged to the fragment's methods of the same name, so
 * DirectoryPickerDialog only has to know a DirectoryPickerListener.
 */
package listeners;

import androidx.annotation.NonNull;

import app.settings.SettingsFragment;
import directorypicker.DirectoryPickerListener;

/** Passes the directory picker's callbacks on to the settings screen. */
public class DirectorySelectionListener implements DirectoryPickerListener {
    private final SettingsFragment fragment;

    public DirectorySelectionListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDirectorySelected(@NonNull String path) {
        fragment.onDirectorySelected(path);
    }

    @Override
    public void onDirectoryDialogCancel() {
        fragment.onDirectoryDialogCancel();
    }
}
