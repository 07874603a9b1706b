/*
 * Checks that the settings screen shows stored values when it opens and writes check boxes and the
 * slider straight back to PrefsHelper. It also checks that the SMS switch is stored only after the
 * permission is granted, and that the store and policy pages start. The first test further checks
 * that the banner in previewContainer is paused and destroyed once the fragment leaves the back
 * stack.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ttstu.secretvideorecorder.R;
import com.ttstu.secretvideorecorder.activity.PolicyActivity;

import lifecycle.LifecycleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends SettingsScreen {
    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void opensWithTheStoredValuesAndTheBanner() {
        PrefsHelper.putInt("PREF_PREVIEW_SIZE", 2);
        PrefsHelper.putInt("camera_type", 1);
        PrefsHelper.putInt("SELECT_VIDEO_QUALITY", 0);
        PrefsHelper.putString("VIDEO_PATH", "/sdcard/Rec");
        PrefsHelper.putString("PASSWORD_PROTECT", "pw");
        PrefsHelper.putString("SMS_CODE_KEY", "1234");
        PrefsHelper.putBoolean("NO_SOUND_RECORD", true);
        // The volume is a float with no PrefsHelper setter, so it is written through the default
        // entry directly.
        PrefsHelper.instances.get("").preferences.edit().putFloat("PREF_AD_VOLUME", 0.337f).apply();
        open();

        assertEquals("Large", text(fragment.previewSizeText));
        assertEquals("Front camera", text(fragment.cameraTypeText));
        assertEquals("Low", text(fragment.videoQualityText));
        // No resolution was stored, so index 0 shows as "480p".
        assertEquals("480p", text(fragment.cameraResolutionText));
        assertEquals("/sdcard/Rec", text(fragment.videoPathText));
        assertEquals(activity.getString(R.string.protected_), text(fragment.passwordStatusText));
        assertTrue(text(fragment.smsCodeText).contains("1234"));
        assertTrue(fragment.noSoundCheckBox.isChecked());
        // Nothing was stored for PREF_KEEP_AWAKE, yet the box is checked, so its default is on.
        assertTrue(fragment.keepAwakeCheckBox.isChecked());
        // 0.337 times 100 is 33.7, shown as 33, so the fraction is cut off rather than rounded.
        assertEquals(33, fragment.volumeSlider.getProgress());

        LifecycleHelper banner = (LifecycleHelper) fragment.previewContainer.getChildAt(0);
        activity.getFragmentManager().popBackStack();
        idle();
        // Popping the settings screen must pause and destroy the banner it added.
        assertTrue(banner.paused && banner.destroyed);
    }

    @Test
    public void checkBoxesAndSliderAreStored() {
        open();
        // Each click flips its box: no-sound goes from off to on, and keep-awake from on to off.
        fragment.noSoundCheckBox.performClick();
        fragment.keepAwakeCheckBox.performClick();
        fragment.volumeSlider.setProgress(80);
        assertTrue(PrefsHelper.getBoolean("NO_SOUND_RECORD", false));
        assertFalse(PrefsHelper.getBoolean("PREF_KEEP_AWAKE", true));
        // Slider progress 80 is stored as 0.8.
        assertEquals(0.8f, PrefsHelper.instances.get("").preferences.getFloat("PREF_AD_VOLUME", 0), 0.001f);
    }

    @Test
    public void sendSmsIsStoredOnlyWithThePermission() {
        open();
        fragment.smsCheckBox.performClick();
        // Robolectric records a permission request as an activity started for result, with the
        // permission names in EXTRA_REQUEST_PERMISSIONS_NAMES.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        String[] permissions = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.SEND_SMS, permissions[0]);

        // -1 is PERMISSION_DENIED: nothing is stored, and a dialog shows the privacy message.
        fragment.onRequestPermissionsResult(2, permissions, new int[]{-1});
        assertFalse(PrefsHelper.getBoolean("SMS_PREF", false));
        assertEquals(activity.getString(R.string.fmt_privacy_message), shadowOf(dialog()).getMessage());

        // 0 is PERMISSION_GRANTED, which stores SMS_PREF as true.
        fragment.onRequestPermissionsResult(2, permissions, new int[]{0});
        assertTrue(PrefsHelper.getBoolean("SMS_PREF", false));
    }

    @Test
    public void moreAppsRateAndPolicyStartTheirPages() {
        open();
        click(R.id.ll_setting_more_app);
        assertEquals("https://play.google.com/store/apps/developer?id=" + activity.getString(R.string.developer_id),
                shadowOf(activity).getNextStartedActivity().getDataString());
        click(R.id.ll_setting_rate_this_app);
        assertEquals("https://play.google.com/store/apps/details?id=com.ttstu.secretvideorecorder",
                shadowOf(activity).getNextStartedActivity().getDataString());
        click(R.id.ll_setting_privacy_policay);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        // Starts the policy page from the recorded intent and reads the first text inside the
        // first child of its content view.
        PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class, policy).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(page.getString(R.string.policy_text), text((TextView) scroll.getChildAt(0)));
    }
}
