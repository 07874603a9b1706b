/*
 * Tests the video list screen against real files. Before each test, older.mp4 (100 bytes, dated
 * OLD) and newer.mp4 (3 MiB, dated NEW) are written to the app's video directory. launch() starts
 * ActivityRef and polls until the list fragment has an adapter, because the list is filled
 * asynchronously. The tests then check order, size and date text, the thumbnail, opening a video,
 * and selecting and deleting through the menu and its dialogs.
 */
package app.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ActivityRef;
import app.videolist.LoadVideosTask;

import com.ttstu.secretvideorecorder.R;
import com.ttstu.secretvideorecorder.db.SvrDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import utils.AppUtils;

import videos.VideoGroup;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * Epoch milliseconds; OLD is earlier than NEW, which decides which file counts as older.
     */
    static final long OLD = 1600000000000L;
    static final long NEW = 1700000000000L;
    File folder;
    File older;
    File newer;
    ActivityRef activity;
    VideoListFragment fragment;

    @Before
    public void putVideos() throws IOException {
        // The tests expect the list to show this directory's files.
        folder = AppUtils.getVideoDirectory(RuntimeEnvironment.getApplication());
        older = video("older.mp4", 100, OLD);
        // 3 * 1024 * 1024 = 3,145,728 bytes, which the cell must show as "3.0 MB".
        newer = video("newer.mp4", 3 * 1024 * 1024, NEW);
    }

    /**
     * Writes size zero bytes to a file in the video folder and sets its modification time to date.
     * mkdirs comes first because the folder may not exist yet.
     */
    File video(String name, int size, long date) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(date);
        return file;
    }

    /**
     * Starts the activity, then waits up to 100 × 20 ms = 2 s for the fragment's adapter, draining
     * the main looper each round so posted results land. If loading never finishes, the callers'
     * assertions fail on the grid.
     */
    GridView launch() throws InterruptedException {
        activity = Robolectric.buildActivity(ActivityRef.class).setup().get();
        fragment = (VideoListFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        for (int i = 0; i < 100 && fragment.adapter == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return fragment.gridView;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFolderVideosNewestFirstWithoutGoneFiles() throws Exception {
        // gone.mp4 is newer than both videos, so if it leaked into the list it would be the first
        // cell.
        File gone = video("gone.mp4", 10, NEW + 1000);
        // The import runs while gone.mp4 still exists; deleting it afterwards leaves a record
        // whose file is missing.
        SvrDatabase.getInstance().importExistingVideos(RuntimeEnvironment.getApplication());
        gone.delete();
        // Flags 0 is OPEN_READWRITE; the inserted tb_video row has a name but no path, and the
        // list must skip it too.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("svr.db").getPath(), null, 0)) {
            db.execSQL("INSERT INTO tb_video (s_name, d_create) VALUES ('no path', 1)");
        }
        // Gives Robolectric a 400 × 200 frame at time 0 for newer.mp4 only, so only the first cell
        // can get a thumbnail.
        ShadowMediaMetadataRetriever.addFrame(newer.getPath(), 0, Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));

        GridView grid = launch();
        // Two cells, because gone.mp4 and the row without a path are both left out.
        assertEquals(2, grid.getChildCount());
        View first = grid.getChildAt(0);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.US);
        assertEquals("newer.mp4", text(first, R.id.video_name));
        // 3,145,728 / 1,048,576 = 3.0 MB; older.mp4's 100 bytes stay in bytes as "100 B".
        assertEquals("3.0 MB", text(first, R.id.size));
        assertEquals(format.format(NEW), text(first, R.id.date));
        View second = grid.getChildAt(1);
        assertEquals("older.mp4", text(second, R.id.video_name));
        assertEquals("100 B", text(second, R.id.size));
        assertEquals(format.format(OLD), text(second, R.id.date));

        ImageView thumbnail = first.findViewById(R.id.photo);
        // The thumbnail is decoded on a background thread and posted back, so this polls up to 2
        // s, draining the looper so the post runs.
        for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // Center-cropped from 400 x 200 to the square cell.
        assertEquals(thumbnail.getWidth(), thumbnail.getDrawable().getIntrinsicWidth());
        assertEquals(thumbnail.getWidth(), thumbnail.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void oldestFirstWhenNotDescending() throws Exception {
        launch();
        // With false as the second argument the items must come oldest first.
        LoadVideosTask task = new LoadVideosTask(activity, false, fragment);
        // Runs doInBackground directly on a separate thread and blocks until it returns the
        // groups.
        List<VideoGroup> groups = Executors.newSingleThreadExecutor().submit(() -> task.doInBackground(new Integer[0])).get();
        // Both videos are in the first group, older.mp4 ahead of newer.mp4.
        assertEquals("older.mp4", groups.get(0).items.get(0).name);
        assertEquals("newer.mp4", groups.get(0).items.get(1).name);
    }

    @Test
    public void tappingACellOpensTheVideoOrShowsWhyNot() throws Exception {
        GridView grid = launch();
        // The first cell is newer.mp4, so the view intent must point at that file.
        grid.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The URI is the provider authority followed by the file's absolute path, as the
        // FileProvider stub builds it.
        assertEquals("content://com.ttstu.secretvideorecorder.provider" + newer.getAbsolutePath(), intent.getData().toString());
        assertEquals("video/mp4", intent.getType());
        // The mask checks only the read grant; other flags may also be set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // From here on startActivity throws when no activity handles the intent, so the second tap
        // must show a dialog instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.getChildAt(0).performClick();
        // The message must be the string with id 2131886136.
        assertEquals(activity.getString(2131886136), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    @Test
    public void selectedVideosAreDeletedOnConfirm() throws Exception {
        GridView grid = launch();
        // Selects the second cell, older.mp4, through its toggle.
        grid.getChildAt(1).findViewById(R.id.select_toggle).performClick();
        idle();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_delete));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog asks with delete_videos_timelapse, and its positive button confirms.
        assertEquals(activity.getString(R.string.delete_videos_timelapse), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The file is removed asynchronously, so this polls up to 2 s for older.mp4 to be gone.
        for (int i = 0; i < 100 && older.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(older.exists());
        // After the delete, only newer.mp4 is left in the grid, and a files_deleted toast is
        // shown.
        assertEquals(1, grid.getChildCount());
        assertEquals("newer.mp4", text(grid.getChildAt(0), R.id.video_name));
        assertEquals(activity.getString(R.string.files_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteWithNothingSelectedOnlyTells() throws Exception {
        launch();
        // With nothing selected, delete shows a no_item_selected dialog; its positive button
        // changes nothing, so both files and both adapter items stay.
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.no_item_selected), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(older.exists() && newer.exists());
        assertEquals(2, fragment.adapter.getCount());
    }

    @Test
    public void aFileAlreadyGoneIsRefusedAndKept() throws Exception {
        GridView grid = launch();
        grid.getChildAt(0).findViewById(R.id.select_toggle).performClick();
        // The file is removed after it is selected but before the delete is confirmed, so the
        // delete must fail on it.
        newer.delete();
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The failure shows a cannot_delete_files toast, and both cells stay, the missing file's
        // included.
        assertEquals(activity.getString(R.string.cannot_delete_files), ShadowToast.getTextOfLatestToast());
        assertEquals(2, grid.getChildCount());
    }

    @Test
    public void longPressSelectsAndClearSelectionUnselects() throws Exception {
        GridView grid = launch();
        ImageView toggle = grid.getChildAt(0).findViewById(R.id.select_toggle);
        // A long press selects the cell, and the toggle's drawable resource shows the state.
        grid.getChildAt(0).performLongClick();
        assertEquals(R.drawable.btn_selected_white, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        shadowOf(activity).clickMenuItem(R.id.action_clear_selection);
        idle();
        // Fetches the toggle again, since clearing the selection may have rebuilt the cell views.
        toggle = grid.getChildAt(0).findViewById(R.id.select_toggle);
        assertEquals(R.drawable.btn_select_white, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }
}
