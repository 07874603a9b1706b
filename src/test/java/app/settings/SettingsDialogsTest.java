/*
 * Drives the settings screen's list and input dialogs and checks what each stores in PrefsHelper
 * and shows on the fragment. A choice list stores and closes on tap, while the resolution list
 * stores only on OK. The password dialog stays open until its entry passes.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.widget.EditText;

import camera.PreviewUtils;

import com.ttstu.secretvideorecorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogsTest extends SettingsScreen {
    /**
     * Registers a back-facing camera with a single focal length in Robolectric's CameraManager, so
     * the camera list can be built from it.
     */
    static void addBackCamera(String id, float focalLength) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(characteristics).set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{focalLength});
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera(id, characteristics);
    }

    @Test
    public void wideLensEntryNeedsAShortBackLens() {
        addBackCamera("0", 4.3f);
        open();
        click(R.id.ll_setting_choose_camera);
        // With only the 4.3 lens, the list has two rows.
        assertEquals(2, dialog().getListView().getCount());

        addBackCamera("1", 2.2f);
        click(R.id.ll_setting_choose_camera);
        // The list is rebuilt on each click, so the 2.2 lens added after open adds a third row.
        assertEquals(3, dialog().getListView().getCount());
        choose(2);
        assertEquals(2, PrefsHelper.getInt("camera_type", 0));
        assertEquals("Wide-angle back camera", fragment.cameraTypeText.getText().toString());
        // The tap alone stored the choice and closed the dialog.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void qualityAndPreviewSizeChoicesAreStoredAndShown() {
        open();
        click(R.id.ll_setting_video_quality);
        assertEquals(activity.getString(2131886436), shadowOf(dialog()).getTitle());
        choose(1);
        assertEquals(1, PrefsHelper.getInt("SELECT_VIDEO_QUALITY", -1));
        assertEquals("Medium", fragment.videoQualityText.getText().toString());

        click(R.id.ll_setting_preview_size);
        // This list's callback stores the index at once, so no OK is pressed.
        choose(0);
        assertEquals(0, PrefsHelper.getInt("PREF_PREVIEW_SIZE", -1));
        assertEquals("Hidden", fragment.previewSizeText.getText().toString());
    }

    @Test
    public void resolutionIsStoredOnOkOnly() {
        open();
        click(R.id.ll_preview_size);
        choose(2);
        // Cancel after choosing leaves index 0 and its "480p" text.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(0, PreviewUtils.getResolutionIndex(activity));
        assertEquals("480p", fragment.cameraResolutionText.getText().toString());

        click(R.id.ll_preview_size);
        choose(2);
        // Only OK stores index 2, shows it as "1080p" and closes the dialog.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(2, PreviewUtils.getResolutionIndex(activity));
        assertEquals("1080p", fragment.cameraResolutionText.getText().toString());
        assertFalse(dialog().isShowing());
    }

    static void typeAndConfirm(int fieldId, String text) {
        ((EditText) dialog().findViewById(fieldId)).setText(text);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void cancel() {
        // Fails the test unless Cancel closes the dialog.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void passwordIsSetAndRemovedOnlyWithTheRightEntry() {
        open();
        click(R.id.ll_setting_set_password);
        cancel();
        click(R.id.ll_setting_set_password);
        // A blank password keeps the dialog open and stores nothing.
        typeAndConfirm(R.id.et_password, "");
        assertTrue(dialog().isShowing());
        assertEquals("", PrefsHelper.getString("PASSWORD_PROTECT", ""));
        // A real password is stored, closes the dialog and switches the status text.
        typeAndConfirm(R.id.et_password, "1234");
        assertFalse(dialog().isShowing());
        assertEquals("1234", PrefsHelper.getString("PASSWORD_PROTECT", ""));
        assertEquals(activity.getString(R.string.protected_), fragment.passwordStatusText.getText().toString());

        click(R.id.ll_setting_set_password);
        cancel();
        click(R.id.ll_setting_set_password);
        // With a password set, the dialog asks for the current one; a wrong entry keeps the dialog
        // open and the stored value unchanged.
        typeAndConfirm(R.id.et_current_password, "0000");
        assertTrue(dialog().isShowing());
        assertEquals("1234", PrefsHelper.getString("PASSWORD_PROTECT", ""));
        // The right entry removes the password, and the status returns to the enable prompt.
        typeAndConfirm(R.id.et_current_password, "1234");
        assertFalse(dialog().isShowing());
        assertEquals("", PrefsHelper.getString("PASSWORD_PROTECT", ""));
        assertEquals(activity.getString(R.string.enable_password_protect), fragment.passwordStatusText.getText().toString());
    }
}
