/*
 * Counterpart of ChoiceListener for the camera type list and the set-password dialog. The choice
 * stores its index under camera_type and shows the picked text. OK stores any non-empty typed text
 * as the password.
 */
package app.settings;

import android.widget.EditText;

import com.ttstu.secretvideorecorder.R;

import dialogs.AlertDialogBuilder;

import prefs.PrefsHelper;

import utils.AppUtils;

/**
 * The camera type choice, and OK of the set-password dialog.
 */
public final class DialogClickListener implements AlertDialogBuilder.ChoiceCallback, AlertDialogBuilder.ButtonCallback {
    public final SettingsFragment fragment;

    public DialogClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChoice(AlertDialogBuilder builder, int index, CharSequence item) {
        PrefsHelper.putInt("camera_type", index);
        fragment.cameraTypeText.setText(item);
        // true keeps the choice.
        return true;
    }

    @Override
    public void onClick(AlertDialogBuilder builder) {
        String password = ((EditText) builder.customView.findViewById(R.id.et_password)).getText().toString();
        // An empty password is refused and the dialog stays open.
        if (password.isEmpty()) {
            AppUtils.showMessage(builder.context, fragment.getStringResource(R.string.password_empty));
            return;
        }
        // Stored exactly as typed, with no trimming and no second entry to confirm, so a password
        // of only spaces is accepted.
        PrefsHelper.putString("PASSWORD_PROTECT", password);
        fragment.passwordStatusText.setText(fragment.getStringResource(R.string.protected_));
        builder.dismiss();
    }
}
