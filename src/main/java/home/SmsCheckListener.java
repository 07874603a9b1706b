/*
 * Change listener for the send-SMS check box: it copies the new state into the fragment's
 * smsEnabled and then asks for the SEND_SMS permission.
 */
package home;

import android.Manifest;
import android.widget.CompoundButton;

import app.settings.SettingsFragment;

/**
 * The send-SMS box: keeps its state and asks for the SMS permission (request code 2); the
 * fragment's onRequestPermissionsResult stores it.
 */
public final class SmsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final int action;

    public SmsCheckListener(SettingsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.smsEnabled = checked;
        // Asked on every change, checked or not; the fragment's permission result handler is
        // called back with this request code 2.
        fragment.requestPermissions(new String[]{Manifest.permission.SEND_SMS}, 2);
    }
}
