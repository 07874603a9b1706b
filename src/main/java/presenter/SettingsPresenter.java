/*
 * ChoiceCallback for the preview-size list: at tap time it stores the index under
 * PREF_PREVIEW_SIZE and shows the item's text on the fragment.
 */
package presenter;

import app.settings.SettingsFragment;

import dialogs.AlertDialogBuilder;

import prefs.PrefsHelper;

/**
 * Settings work on behalf of its fragment; as a choice callback, it takes the preview size.
 */
public final class SettingsPresenter implements AlertDialogBuilder.ChoiceCallback {
    /**
     * Must be set before a choice arrives, since onChoice dereferences it.
     */
    public SettingsFragment fragment;

    @Override
    public boolean onChoice(AlertDialogBuilder builder, int index, CharSequence item) {
        PrefsHelper.putInt("PREF_PREVIEW_SIZE", index);
        fragment.previewSizeText.setText(item);
        // Always accepts, so the builder keeps the tap as selectedIndex.
        return true;
    }
}
