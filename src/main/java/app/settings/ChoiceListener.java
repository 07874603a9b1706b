/*
 * Serves SettingsFragment in two roles. As the quality list's choice callback it stores the picked
 * index and shows the item's text. As the remove-password button callback it checks the typed text
 * against the stored password before clearing it.
 */
package app.settings;

import android.widget.EditText;

import com.ttstu.secretvideorecorder.R;

import dialogs.AlertDialogBuilder;

import prefs.PrefsHelper;

import utils.AppUtils;

/**
 * The video quality choice, and OK of the remove-password dialog.
 */
public final class ChoiceListener implements AlertDialogBuilder.ChoiceCallback, AlertDialogBuilder.ButtonCallback {
    public final SettingsFragment fragment;

    public ChoiceListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChoice(AlertDialogBuilder builder, int index, CharSequence item) {
        PrefsHelper.putInt("SELECT_VIDEO_QUALITY", index);
        fragment.videoQualityText.setText(item);
        // true keeps the choice, as with JsonContext's code 14.
        return true;
    }

    @Override
    public void onClick(AlertDialogBuilder builder) {
        // The dialog's custom view must contain et_current_password; otherwise findViewById gives
        // null and getText throws.
        String password = ((EditText) builder.customView.findViewById(R.id.et_current_password)).getText().toString();
        // The password is removed only when the current one is typed; otherwise the dialog stays.
        if (!password.equals(PrefsHelper.getString("PASSWORD_PROTECT", ""))) {
            AppUtils.showMessage(builder.context, fragment.getStringResource(R.string.password_wrong));
            return;
        }
        // An empty string marks no password, the same default the check above reads with.
        PrefsHelper.putString("PASSWORD_PROTECT", "");
        fragment.passwordStatusText.setText(fragment.getStringResource(R.string.enable_password_protect));
        builder.dismiss();
    }
}
