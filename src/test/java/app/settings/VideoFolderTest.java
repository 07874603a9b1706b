/*
 * Checks what the settings' custom-directory row does with the folder the user picks. At SDK 29
 * the row starts a document-tree picker, and the returned tree URI must end up as a file path,
 * both in the VIDEO_PATH preference and in the fragment's path text. When no activity can take
 * that picker, and at Robolectric's default SDK level, the row opens a folder dialog instead.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ttstu.secretvideorecorder.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoFolderTest extends SettingsScreen {
    /** A provider whose rows hold the path "/data/<last path segment>" in "_data". */
    public static class DataProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Projection, selection and URI shape are ignored; the third pick in
            // treePickerResultsResolveToAPath expects "/data/clips" from this single row.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{"/data/" + uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Drives one whole pick and needs open() first at an SDK level where the row starts the
     * picker. It taps the row, checks the started intent, and answers it with RESULT_OK and a tree
     * URI built from authority and documentId. It then returns the saved VIDEO_PATH after checking
     * that the fragment shows the same text.
     */
    String pick(String authority, String documentId) {
        click(R.id.ll_setting_coustom_directory);
        // This pops the recorded request, so each pick sees only the intent its own click started;
        // if nothing was started, request is null and the next line throws.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.getAction());
        Intent result = new Intent().setData(DocumentsContract.buildTreeDocumentUri(authority, documentId));
        // Robolectric matches the request by its intent to find the request code, then hands the
        // result to the activity.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        // Read from the preferences, so the test checks what was saved and not only what is shown.
        String path = PrefsHelper.getString("VIDEO_PATH", null);
        assertEquals(path, fragment.videoPathText.getText().toString());
        return path;
    }

    @Test
    public void treePickerResultsResolveToAPath() {
        // At 29 the row starts the tree picker, as pick asserts;
        // fromAndroid11TheRowOpensTheFolderDialog shows that at the default level it does not.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = "com.android.externalstorage.documents";
        // Makes the documents-provider intent resolve to the external-storage authority;
        // com.example.files and com.example.nobody get no such entry.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        // com.example.files gets a real provider, so its "_data" lookup returns a row;
        // com.example.nobody has no provider at all.
        Robolectric.setupContentProvider(DataProvider.class, "com.example.files");
        open();

        // "primary:DCIM/Rec": the volume before the colon is primary, so the external storage
        // directory is the root and DCIM/Rec is appended.
        assertEquals(Environment.getExternalStorageDirectory() + "/DCIM/Rec", pick("com.android.externalstorage.documents", "primary:DCIM/Rec"));
        // Any other volume, here 1234-5678, becomes /storage/1234-5678 with the part after the
        // colon, Movies, appended.
        assertEquals("/storage/1234-5678/Movies", pick("com.android.externalstorage.documents", "1234-5678:Movies"));
        // Not the external-storage authority: the path comes from the provider's "_data" column.
        assertEquals("/data/clips", pick("com.example.files", "clips"));
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // With no provider for the authority, the path falls back to a folder in public Downloads
        // named by the string with id 2131886206.
        assertEquals(new File(downloads, activity.getString(2131886206)).getPath(), pick("com.example.nobody", "x"));
    }

    @Test
    public void fromAndroid11TheRowOpensTheFolderDialog() {
        open();
        click(R.id.ll_setting_coustom_directory);
        // No request for a result was recorded, so the click started no picker.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The dialog must already be showing once click() has drained the looper.
        assertTrue(fragment.directoryDialog.getDialog().isShowing());
    }

    @Test
    public void withoutAFileManagerTheFolderDialogSelects() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Creates Downloads/Rec so the dialog has a folder by that name to list.
        new File(downloads, "Rec").mkdirs();
        // startActivity now throws when nothing resolves the intent, and no file manager is
        // registered, so the picker start fails and the fragment must fall back to the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open();
        click(R.id.ll_setting_coustom_directory);

        DialogFragment picker = fragment.directoryDialog;
        // This relies on the dialog's custom frame holding the folder ListView as its first child.
        ListView folders = (ListView) ((ViewGroup) picker.getDialog().findViewById(android.R.id.custom)).getChildAt(0);
        int rec = 0;
        // Scans for the "Rec" entry rather than assuming where the listing puts it.
        while (!"Rec".equals(folders.getAdapter().getItem(rec))) {
            rec++;
        }
        // Selects Rec; the positive button on the next line confirms it.
        folders.performItemClick(null, rec, rec);
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm posted before the checks below.
        idle();
        // The chosen folder is saved and shown as Downloads/Rec, and the picker fragment is no
        // longer added.
        assertEquals(new File(downloads, "Rec").getPath(), PrefsHelper.getString("VIDEO_PATH", null));
        assertEquals(new File(downloads, "Rec").getPath(), fragment.videoPathText.getText().toString());
        assertFalse(picker.isAdded());
    }
}
