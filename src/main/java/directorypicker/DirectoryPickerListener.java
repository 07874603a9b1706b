/*
 * Receives the picker's outcome: the chosen folder's path, or a cancel.
 */
package directorypicker;

import androidx.annotation.NonNull;

public interface DirectoryPickerListener {
    void onDirectorySelected(@NonNull String path);

    void onDirectoryDialogCancel();
}
