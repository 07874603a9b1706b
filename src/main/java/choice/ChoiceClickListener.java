/*
 * When the resolution dialog's OK is pressed, stores the dialog's current selection under
 * PreviewUtils.RESOLUTION_KEY and shows the matching item text in the settings fragment.
 */
package choice;

import camera.PreviewUtils;

import dialogs.AlertDialogBuilder;

import presenter.SettingsPresenter;

import prefs.PrefsHelper;

/**
 * OK of the camera resolution dialog: stores the chosen index. index is the one the dialog
 * opened with.
 */
public final class ChoiceClickListener implements AlertDialogBuilder.ButtonCallback {
    public final SettingsPresenter presenter;
    public final int index;

    public ChoiceClickListener(SettingsPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void onClick(AlertDialogBuilder builder) {
        int chosen = builder.selectedIndex;
        PrefsHelper.putInt(PreviewUtils.RESOLUTION_KEY, chosen);
        // chosen must be a valid position in builder.items, or get throws
        // IndexOutOfBoundsException.
        presenter.fragment.cameraResolutionText.setText(builder.items.get(chosen));
    }
}
