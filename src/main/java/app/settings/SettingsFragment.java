/*
 * Settings screen: onViewCreated fills rows, check boxes and a volume slider from values read
 * through PrefsHelper, and onClick opens a dialog, picker or activity for the tapped row, with the
 * chosen value going back into preferences. A custom video folder comes either from the system
 * folder picker, whose tree URI onActivityResult turns into a file path, or from an in-app
 * DirectoryPickerDialog that reports through onDirectorySelected and onDirectoryDialogCancel. The
 * presenter field is linked to this fragment in onViewCreated and unlinked in onDestroyView, and
 * several click branches reach the activity through it, so they need that order. Pause, resume and
 * destroy are passed on to lifecycleHelper whenever it is set.
 */
package app.settings;

import directorypicker.DirectoryPickerConfig;
import directorypicker.DirectoryPickerDialog;
import directorypicker.DirectoryPickerListener;

import utils.AppUtils;

import listeners.DirectorySelectionListener;

import navigation.ToolbarNavigationListener;

import base.BaseFragment;

import choice.ChoiceClickListener;

import presenter.SettingsPresenter;

import dialogs.AlertDialogBuilder;

import lifecycle.LifecycleHelper;

import camera.PreviewUtils;

import layout.PreviewLayoutAction;

import prefs.PrefsHelper;

import home.SmsCheckListener;

import handlers.DismissListener;

import actions.JsonContext;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.FilePathUtils;
import com.google.android.material.slider.Slider;
import com.ttstu.secretvideorecorder.R;
import com.ttstu.secretvideorecorder.activity.PolicyActivity;
import com.ttstu.secretvideorecorder.base.SecretVideoApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;

public class SettingsFragment extends BaseFragment implements View.OnClickListener, DirectoryPickerListener {
    /**
     * Fallback camera type when "camera_type" has never been stored; 0 selects the first entry of
     * camera_type_list.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Mirrors "PREF_KEEP_AWAKE"; its listener is attached only after the stored value is applied.
     */
    public CheckBox keepAwakeCheckBox;
    /**
     * Optional helper that receives pause, resume and destroy; each forwarding call checks it for
     * null first.
     */
    public LifecycleHelper lifecycleHelper;
    public CheckBox noSoundCheckBox;
    public FrameLayout previewContainer;
    public ProgressDialog progressDialog;
    public TextView cameraResolutionText;
    public TextView cameraTypeText;
    public TextView infoText;
    public TextView passwordStatusText;
    public TextView previewSizeText;
    public TextView smsCodeText;
    public TextView videoPathText;
    public TextView videoQualityText;
    public Slider volumeSlider;
    public CheckBox smsCheckBox;
    /**
     * Created and pointed at this fragment in onViewCreated; its fragment link is cleared in
     * onDestroyView, and the resolution and privacy branches of onClick read the host activity
     * through it.
     */
    public SettingsPresenter presenter;
    /**
     * Written to "SMS_PREF" only when permission request 2 comes back with every permission
     * granted.
     */
    public boolean smsEnabled = false;
    public Toolbar toolbar;
    /**
     * Set each time the in-app folder picker is opened and dismissed by both picker callbacks, so
     * those callbacks need a picker opened from onClick first.
     */
    public DirectoryPickerDialog directoryDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Only result code 4 with RESULT_OK is handled; everything else falls through after the
        // base call.
        super.onActivityResult(requestCode, resultCode, resultData);
        // Request code 4 matches startForResult in onClick. Results with any other code, or a
        // result code other than RESULT_OK, are ignored.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            // With no data there is no URI to resolve, so the user is asked to retry and the
            // stored path is left as it was.
            if (resultData != null) {
                Uri treeUri = resultData.getData();
                // The picked tree is turned into a document URI for its root so the
                // DocumentsContract checks below can be applied to it.
                String documentId = DocumentsContract.getTreeDocumentId(treeUri);
                Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId);
                Context context = getHostActivity();
                // Stays null when no branch can resolve a path; it is then replaced by the default
                // folder before being saved.
                String selectedPath = null;
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    // For the app's own provider the document id is taken to be the path itself.
                    if ("com.ttstu.secretvideorecorder.provider".equals(uri.getAuthority())) {
                        selectedPath = DocumentsContract.getDocumentId(uri);
                    } else if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                        // External storage ids have the form volume:relative path, for example
                        // "primary:Movies/Rec", which gives the external storage directory plus
                        // "/Movies/Rec". An id without a colon leaves the path null.
                        String[] split = DocumentsContract.getDocumentId(uri).split(":");
                        if (split.length > 1) {
                            String type = split[0];
                            if ("primary".equalsIgnoreCase(type)) {
                                selectedPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                            } else if ("home".equalsIgnoreCase(type)) {
                                selectedPath = Environment.getExternalStorageDirectory() + "/documents/" + split[1];
                            } else {
                                // Any other volume name is a removable volume, mounted under
                                // /storage by its name.
                                selectedPath = "/storage/" + type + "/" + split[1];
                            }
                        }
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        // Download ids come in three forms: "raw:" followed by an absolute path,
                        // "msd:" followed by an id, or a bare numeric id.
                        String id = DocumentsContract.getDocumentId(uri);
                        if (id != null && id.startsWith("raw:")) {
                            // Dropping the four-character "raw:" prefix leaves the path, so
                            // "raw:/sdcard/Download/x" becomes "/sdcard/Download/x".
                            selectedPath = id.substring(4);
                        } else {
                            downloads:
                            {
                                // If the lookup throws, the path stays null, so the default folder
                                // is used.
                                if (id != null && id.startsWith("msd:")) {
                                    // The prefix is stripped before the first lookup, so if that
                                    // lookup finds nothing the stripped id is what the numeric
                                    // lookups below receive.
                                    id = id.substring(4);
                                    try {
                                        String path = FilePathUtils.getDataColumn(context, uri, null, null);
                                        if (path != null) {
                                            selectedPath = path;
                                            break downloads;
                                        }
                                    } catch (Exception e) {
                                        selectedPath = null;
                                        break downloads;
                                    }
                                }
                                // A numeric id is tried against both download content roots in
                                // turn, and the first that returns a data column wins.
                                String[] contentUriPrefixes = {"content://downloads/public_downloads",
                                        "content://downloads/my_downloads"};
                                for (String prefix : contentUriPrefixes) {
                                    try {
                                        // Long.valueOf throws on an id that is not a number; the
                                        // exception is swallowed, so the next root is tried and,
                                        // if none works, the path stays null.
                                        String path = FilePathUtils.getDataColumn(context,
                                                ContentUris.withAppendedId(Uri.parse(prefix), Long.valueOf(id)),
                                                null, null);
                                        if (path != null) {
                                            selectedPath = path;
                                            // This break leaves only the for loop, not the
                                            // labelled block.
                                            break;
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // Media ids look like "video:42": the part before the colon picks the
                        // MediaStore table and the part after is matched against _id.
                        String[] idSplit = DocumentsContract.getDocumentId(uri).split(":");
                        Uri contentUri = null;
                        String type = idSplit[0];
                        if ("image".equals(type)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        selectedPath = FilePathUtils.getDataColumn(context, contentUri, "_id=?", new String[]{idSplit[1]});
                    } else if ("com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority())
                            || "com.google.android.apps.docs.storage".equals(uri.getAuthority())) {
                        // Files from the docs storage providers are copied into the cache and the
                        // path of that copy is used.
                        selectedPath = FilePathUtils.copyToCache(uri, context);
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                        // For this photos authority the last path segment of the URI is used as
                        // the path.
                        selectedPath = uri.getLastPathSegment();
                    } else if (!"com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority())
                            && !"com.google.android.apps.docs.storage".equals(uri.getAuthority())) {
                        // Every other content authority except the two docs storage ones goes
                        // through the generic lookup; those two are copied to the cache instead.
                        selectedPath = FilePathUtils.getDataColumn(context, uri, null, null);
                    } else {
                        selectedPath = FilePathUtils.copyToCache(uri, context);
                    }
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    // A file URI already holds the path.
                    selectedPath = uri.getPath();
                }
                // Default folder: a named subfolder of the public Downloads directory, used when
                // no path could be worked out.
                String savePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        context.getString(2131886206)).getPath();
                if (selectedPath == null) {
                    selectedPath = savePath;
                }
                // The path is stored before it is shown, so the label always matches what was
                // saved.
                PrefsHelper.putString("VIDEO_PATH", selectedPath);
                videoPathText.setText(selectedPath);
            } else {
                // Reached when RESULT_OK came back with no data Intent.
                AppUtils.showMessage(getHostActivity(), "Select directory path failed. Please try again");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onDestroyView() {
        // The helper is destroyed before the base call so it is released while the view still
        // exists.
        if (this.lifecycleHelper != null) {
            this.lifecycleHelper.destroy();
        }
        if (this.presenter != null) {
            // Unlinks the presenter so it no longer reaches this fragment once its view is gone.
            this.presenter.fragment = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (this.lifecycleHelper != null) {
            // The helper is paused before the fragment itself pauses, the reverse of onResume.
            this.lifecycleHelper.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 2 is handled, and an empty result array (an interrupted request) is
        // ignored.
        if (grantResults.length > 0 && requestCode == 2) {
            boolean permissionGranted = true;
            for (int grantResult : grantResults) {
                // A single refused permission marks the whole request as refused.
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                }
            }
            if (permissionGranted) {
                // With every permission granted the pending SMS choice is saved; the return skips
                // the refusal dialog.
                PrefsHelper.putBoolean("SMS_PREF", this.smsEnabled);
                return;
            }
            // On any refusal the choice is not saved and an explanatory dialog with a single OK
            // button is shown.
            AlertDialogBuilder builder = new AlertDialogBuilder(getHostActivity());
            builder.title = this.getStringResource(R.string.app_name);
            builder.setContent(this.getStringResource(R.string.fmt_privacy_message));
            builder.setButtonText(android.R.string.ok);
            builder.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.lifecycleHelper != null) {
            // The helper resumes after the base call, once the fragment is active again.
            this.lifecycleHelper.resume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        // The presenter is linked first because the click handlers registered below read the
        // activity through it.
        presenter = new SettingsPresenter();
        presenter.fragment = this;
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(this.getHostResources().getString(R.string.permission_name));
        // The toolbar becomes the host's action bar with the up arrow shown; taps on navigation go
        // to a ToolbarNavigationListener.
        this.getHostActivity().setToolbar(toolbar);
        this.getHostActivity().getSupportBar().setHomeAsUpEnabled(true);
        this.getHostActivity().getSupportBar().show();
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 4));
        ((LinearLayout) view.findViewById(R.id.ll_setting_coustom_directory)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_setting_choose_camera)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_setting_video_quality)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_setting_send_feedback)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_setting_show_guide)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_setting_set_password)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_setting_rate_this_app)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_setting_more_app)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_setting_privacy_policay)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_preview_size)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_setting_preview_size)).setOnClickListener(this);

        // The views are looked up once here and kept in fields for onClick and the result
        // callbacks.
        this.previewSizeText = (TextView) view.findViewById(R.id.tv_preview_size);
        this.cameraResolutionText = (TextView) view.findViewById(R.id.tv_camera_resolution);
        this.videoPathText = (TextView) view.findViewById(R.id.tv_video_path);
        this.cameraTypeText = (TextView) view.findViewById(R.id.tv_select_camera);
        this.videoQualityText = (TextView) view.findViewById(R.id.tv_select_video_quality);
        this.infoText = (TextView) view.findViewById(R.id.tv_description);
        this.noSoundCheckBox = (CheckBox) view.findViewById(R.id.cb_make_as_gif);
        this.keepAwakeCheckBox = (CheckBox) view.findViewById(R.id.cb_keep_awake);
        this.smsCheckBox = (CheckBox) view.findViewById(R.id.cb_send_sms);
        this.smsCodeText = (TextView) view.findViewById(R.id.tv_sms_pass);
        this.passwordStatusText = (TextView) view.findViewById(R.id.tv_password_status);
        this.volumeSlider = (Slider) view.findViewById(R.id.slider_volume);
        this.previewContainer = (FrameLayout) view.findViewById(R.id.frame_preview_container);
        // Queued on the container, so the preview layout work runs later on the UI thread rather
        // than inside this method.
        this.previewContainer.post(new PreviewLayoutAction(this, 4));
        // The stored resolution is read as an index into camera_resolution_list, so that array
        // must cover every index PreviewUtils can return.
        this.cameraResolutionText.setText(this.getHostResources().getStringArray(R.array.camera_resolution_list)[PreviewUtils.getResolutionIndex(this.getHostActivity())]);
        // The preview size preference is an index into preview_sizes, with a default taken from an
        // integer resource.
        int previewSize = PrefsHelper.getInt("PREF_PREVIEW_SIZE", this.getHostResources().getInteger(R.integer.pref_preview_size_default));
        String[] previewSizes = this.getHostResources().getStringArray(R.array.preview_sizes);
        this.previewSizeText.setText(previewSizes[previewSize]);
        // Shows the directory currently in use, as resolved by AppUtils.
        this.videoPathText.setText(AppUtils.getVideoDirectory(this.getHostActivity()).getAbsolutePath());
        int cameraType = PrefsHelper.getInt("camera_type", DEFAULT_VALUE);
        String[] cameraTypes = this.getHostResources().getStringArray(R.array.camera_type_list);
        // Only the values 0, 1 and 2 set the label; any other stored value leaves the text from
        // the layout.
        if (cameraType == 0) {
            this.cameraTypeText.setText(cameraTypes[0]);
        } else if (cameraType == 1) {
            this.cameraTypeText.setText(cameraTypes[1]);
        } else if (cameraType == 2) {
            this.cameraTypeText.setText(cameraTypes[2]);
        }
        // Video quality is stored as an index into video_quality_list.
        int videoQuality = PrefsHelper.getInt("SELECT_VIDEO_QUALITY", this.getHostResources().getInteger(R.integer.pref_video_quality_default));
        String[] qualityList = this.getHostResources().getStringArray(R.array.video_quality_list);
        this.videoQualityText.setText(qualityList[videoQuality]);
        this.infoText.setText(this.getStringResource(R.string.record_lock_screen_description));
        boolean isNoSoundRecord = PrefsHelper.getBoolean("NO_SOUND_RECORD", false);
        // Each check box is set before its listener is attached, so restoring the stored value
        // does not fire a change and save it again.
        this.noSoundCheckBox.setChecked(isNoSoundRecord);
        this.noSoundCheckBox.setOnCheckedChangeListener(new CheckChangeListener(0));
        boolean isKeepAwake = PrefsHelper.getBoolean("PREF_KEEP_AWAKE", true);
        this.keepAwakeCheckBox.setChecked(isKeepAwake);
        this.keepAwakeCheckBox.setOnCheckedChangeListener(new CheckChangeListener(1));
        boolean isSendSms = PrefsHelper.getBoolean("SMS_PREF", false);
        this.smsCheckBox.setChecked(isSendSms);
        this.smsCheckBox.setOnCheckedChangeListener(new SmsCheckListener(this, 1));
        String smsCode = PrefsHelper.getString("SMS_CODE_KEY", "");
        // The SMS label puts the stored code between two string resources; with no stored code the
        // empty default sits between them.
        this.smsCodeText.setText(getStringResource(R.string.enter_sms_code )+ smsCode +   " "+ getStringResource(R.string.description_dialog_sms_code));
        // An empty or missing "PASSWORD_PROTECT" means no password is set; any other value shows
        // the protected status.
        if (TextUtils.isEmpty(PrefsHelper.getString("PASSWORD_PROTECT", ""))) {
            this.passwordStatusText.setText(this.getStringResource(R.string.enable_password_protect));
        } else {
            this.passwordStatusText.setText(this.getStringResource(R.string.protected_));
        }
        // checkInit runs first because the next line reads a preferences instance straight from
        // the map.
        PrefsHelper.checkInit();
        // The volume is stored as a fraction and shown on a 0 to 100 scale, so the default 0.5
        // becomes 50; the cast drops any decimals.
        int volume = (int) (PrefsHelper.instances.get("").preferences.getFloat("PREF_AD_VOLUME", 0.5f) * 100.0f);
        this.volumeSlider.setValue(volume);
        // The listener is added after setValue so the restored value is not reported as a change.
        this.volumeSlider.changeListeners.add(new VolumeChangeListener());
    }

    @Override
    public void onDirectoryDialogCancel() {
        // Only closes the picker; the saved path is left unchanged.
        this.directoryDialog.dismiss();
    }

    @Override
    public void onDirectorySelected(@NonNull String path) {
        // The label is updated and the path saved before the picker closes.
        this.videoPathText.setText(path);
        PrefsHelper.putString("VIDEO_PATH", path);
        this.directoryDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        int i;
        if (viewId == R.id.ll_setting_coustom_directory) {
            // The SDK level is read once and decides both the initial folder extra and which
            // picker is used.
            int sdk = Build.VERSION.SDK_INT;
            // Both pickers start in the public Downloads directory.
            Uri uri = Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
            Intent chooseDirectoryIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            if (sdk >= Build.VERSION_CODES.O) {
                // EXTRA_INITIAL_URI is only supported from Android 8.0, so the starting folder is
                // only set there.
                chooseDirectoryIntent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
            }
            // Read, write and persistable grants are requested for the chosen tree.
            chooseDirectoryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            try {
                // The system folder picker is only offered below Android 11; from then on the
                // in-app picker in the catch block is shown instead.
                if (sdk >= Build.VERSION_CODES.R) {
                    throw new ActivityNotFoundException();
                }
                // Request code 4 is the one onActivityResult handles.
                this.startForResult(chooseDirectoryIntent, 4);
            } catch (ActivityNotFoundException e) {
                BitSet bitSet = new BitSet();
                bitSet.set(1);
                bitSet.set(3);
                bitSet.set(2);
                // The message and the Downloads path become the picker's configuration below.
                String message = this.getHostActivity().getString(R.string.no_file_manager);
                bitSet.set(0);
                bitSet.set(3);
                String defaultValue = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath();
                bitSet.set(1);

                if (bitSet.cardinality() < 4) {
                    String[] fields = new String[]{"newDirectoryName", "initialDirectory", "allowReadOnlyDirectory", "allowNewDirectoryNameModification"};
                    StringBuilder sb = new StringBuilder();
                    for (i = 0; i < 4; ++i) {
                        if (!bitSet.get(i)) {
                            sb.append(' ').append(fields[i]);
                        }
                    }
                    throw new IllegalStateException("Missing required properties:" + sb);
                }
                // The configuration goes to the dialog as a parcelable under "CONFIG", the usual
                // way to give a fragment its arguments.
                DirectoryPickerConfig directoryPickerConfig = new DirectoryPickerConfig(message, defaultValue, false, true);
                DirectoryPickerDialog newInstance = new DirectoryPickerDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("CONFIG", directoryPickerConfig);
                newInstance.setArguments(bundle);

                // Kept so onDirectorySelected and onDirectoryDialogCancel can dismiss this dialog.
                this.directoryDialog = newInstance;
                newInstance.selectionListener = new DirectorySelectionListener(this);
                // Shown on the activity's fragment manager with no tag.
                newInstance.show(this.getHostActivity().getFragmentManager(), null);
            }
        } else if (viewId == R.id.ll_setting_choose_camera) {
            // The stored camera type marks which entry is preselected in the list.
            int cameraType = PrefsHelper.getInt("camera_type", DEFAULT_VALUE);
            List<String> cameras = Arrays.asList(this.getHostResources().getStringArray(R.array.camera_type_list));
            boolean hasWideLens = false;
            // Camera lookup failures are swallowed, so an error counts as no wide lens.
            CameraManager manager = (CameraManager) this.getHostActivity().getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
            if (manager != null) {
                try {
                    String[] cameraIds = manager.getCameraIdList();

                    // Look for a back camera with a short (wide-angle) focal length
                    for (String cameraId : cameraIds) {
                        CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                        if ((facing != null) && (facing == CameraCharacteristics.LENS_FACING_BACK)) {
                            // Focal lengths are in millimetres, and only the first listed value of
                            // each back camera is compared with 3.0.
                            float[] focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                            if (focalLengths != null) {
                                if ((focalLengths.length > 0) && (focalLengths[0] < 3.0f)) {
                                    hasWideLens = true;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e2) {
                }
            }

            if (!hasWideLens) {
                // The wide option is expected to be the last entry of camera_type_list; without a
                // wide lens it is dropped, so a three-entry list shows two.
                cameras = cameras.subList(0, cameras.size() - 1);
            }
            AlertDialogBuilder builder = new AlertDialogBuilder(this.getHostActivity());
            builder.setTitle(R.string.video_back_camera);
            // The list is copied into an array for setItems; an empty list gets an empty item list
            // instead.
            if (cameras.size() > 0) {
                CharSequence[] cameraList = new CharSequence[cameras.size()];
                int index = 0;
                Iterator<String> iterator = cameras.iterator();

                while(iterator.hasNext()) {
                    String camera = iterator.next();
                    cameraList[index++] = camera;
                }
                builder.setItems(cameraList);
            } else if (cameras.size() == 0) {
                builder.items = new ArrayList<>();
            }
            DialogClickListener listener = new DialogClickListener(this);
            builder.selectedIndex = cameraType;
            builder.choiceCallback = listener;
            builder.show();
        } else if (viewId == R.id.ll_setting_video_quality) {
            // The stored quality index preselects the current entry.
            int videoQuality = PrefsHelper.getInt("SELECT_VIDEO_QUALITY", this.getHostResources().getInteger(R.integer.pref_video_quality_default));
            String[] qualityList = this.getHostResources().getStringArray(R.array.video_quality_list);
            AlertDialogBuilder builder = new AlertDialogBuilder(this.getHostActivity());
            builder.setTitle(2131886436);
            builder.setItems(qualityList);
            ChoiceListener listener = new ChoiceListener(this);
            builder.selectedIndex = videoQuality;
            builder.choiceCallback = listener;
            builder.show();
        } else if (viewId == R.id.ll_setting_set_password) {
            // Which dialog opens depends on whether a password is stored: the first asks for a new
            // one, the second offers to remove it.
            if (TextUtils.isEmpty(PrefsHelper.getString("PASSWORD_PROTECT", ""))) {
                AlertDialogBuilder builder = new AlertDialogBuilder(this.getHostActivity());
                builder.setTitle(R.string.input_email);
                LayoutInflater inflater = LayoutInflater.from(this.getHostActivity());
                builder.setCustomView(inflater.inflate(R.layout.dialog_info, null));
                builder.addDefaultButton();

                builder.setButtonText(android.R.string.cancel);
                builder.positiveCallback = new DialogClickListener(this);
                builder.negativeCallback = new DismissListener(16);
                // Both password dialogs turn autoDismiss off, so pressing a button does not close
                // them by itself.
                builder.autoDismiss = false;
                builder.show();
            } else {
                AlertDialogBuilder builder = new AlertDialogBuilder(this.getHostActivity());
                builder.setTitle(R.string.password_protect);
                LayoutInflater inflater = LayoutInflater.from(this.getHostActivity());
                builder.setCustomView(inflater.inflate(R.layout.dialog_remmove, null));
                builder.addDefaultButton();

                builder.setButtonText(android.R.string.cancel);
                builder.positiveCallback = new ChoiceListener(this);
                builder.negativeCallback = new JsonContext(15);
                builder.autoDismiss = false;
                builder.show();
            }
        } else if (viewId == R.id.ll_setting_preview_size) {
            int previewSize = PrefsHelper.getInt("PREF_PREVIEW_SIZE", this.getHostResources().getInteger(R.integer.pref_preview_size_default));
            String[] previewSizes = this.getHostResources().getStringArray(R.array.preview_sizes);
            AlertDialogBuilder builder = new AlertDialogBuilder(this.getHostActivity());
            builder.setTitle(R.string.preview_size);
            builder.setItems(previewSizes);
            // A second presenter, separate from the field, is linked to this fragment and handles
            // the preview size choice.
            SettingsPresenter presenter = new SettingsPresenter();
            presenter.fragment = this;
            builder.selectedIndex = previewSize;
            builder.choiceCallback = presenter;
            builder.show();
        } else if (viewId == R.id.ll_preview_size) {
            // The resolution branch reaches the activity through the field presenter, so it relies
            // on onViewCreated having linked it.
            int cameraResolution = PreviewUtils.getResolutionIndex(presenter.fragment.getHostActivity());
            String[] resolutions = presenter.fragment.getHostActivity().getResources().getStringArray(R.array.camera_resolution_list);
            AlertDialogBuilder builder = new AlertDialogBuilder(presenter.fragment.getHostActivity());
            builder.setTitle(R.string.camera_resolutions);
            builder.setItems(resolutions);
            JsonContext listener = new JsonContext(14);
            builder.selectedIndex = cameraResolution;
            builder.choiceCallback = listener;
            builder.addDefaultButton();
            // The positive button gets the presenter and the index that was current when the
            // dialog opened.
            builder.positiveCallback = new ChoiceClickListener(presenter, cameraResolution);
            builder.setButtonText(android.R.string.cancel);
            builder.show();
        } else if (viewId == R.id.ll_setting_more_app) {
            // The store page is built from the developer id held by the application instance and
            // opened through AppUtils.
            String url = "https://play.google.com/store/apps/developer?id=" + SecretVideoApplication.instance.developerId;
            AppUtils.openUrl(this.getHostActivity(), url);
        } else if (viewId == R.id.ll_setting_rate_this_app) {
            AppUtils.rateApp(this.getHostActivity());
        } else if (viewId == R.id.ll_setting_privacy_policay) {
            // The privacy policy is a separate activity started from the host activity.
            Intent intent = new Intent(presenter.fragment.getHostActivity(), PolicyActivity.class);
            presenter.fragment.getHostActivity().startActivity(intent);
        }
    }

    @Override
    public Context getHostContext() {
        // The host activity serves as this fragment's context.
        return this.getHostActivity();
    }
}
