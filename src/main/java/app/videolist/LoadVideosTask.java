/*
 * Loads saved recordings off the UI thread and shows them in a fragment's grid. doInBackground
 * runs the database import, reads every tb_video row sorted by creation date in the chosen
 * direction, drops rows whose file is absent, and wraps the rest as items of one VideoGroup.
 * onPostExecute then builds a VideoListAdapter from that list and installs it on the listener
 * fragment's grid, toggling its empty view. The Context is held weakly, and both phases do nothing
 * useful once it has been collected.
 */
package app.videolist;

import callbacks.ActionCallback;

import recordings.RecordingMetadata;
import recordings.VideoDao;

import videos.VideoGroup;
import videos.VideoItem;

import app.videos.VideoListAdapter;
import app.videos.VideoListFragment;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import com.bumptech.glide.CursorColumns;
import com.ttstu.secretvideorecorder.db.SvrDatabase;

import app.ui.ActivityRef;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import sqlite.Database;
import sqlite.SqlQuery;

public final class LoadVideosTask extends AsyncTask<Integer, Integer, List<VideoGroup>> {
    /**
     * Weak so a pending task does not keep the activity alive; both phases check it before use.
     */
    public final WeakReference<Context> contextRef;
    public boolean descending = true;
    /**
     * Fragment that receives the adapter; its activity, grid and empty view must all exist when
     * the task finishes.
     */
    public final VideoListFragment listener;

    public LoadVideosTask(ActivityRef activity, boolean descending, VideoListFragment listener) {
        this.contextRef = new WeakReference(activity);
        this.descending = descending;
        this.listener = listener;
    }

    @Override
    public final List<VideoGroup> doInBackground(Integer[] numbers) {
        // 0 lists the newest recordings first, 1 the oldest first
        int order = this.descending ? 0 : 1;
        // The empty list returned here never reaches mediaGroups.get(0) below: a cleared weak
        // reference stays cleared, so onPostExecute skips its work too.
        if (this.contextRef.get() == null) {
            return new ArrayList();
        }
        // Runs the import with the application context before the query, so the query reads the
        // table after that step.
        SvrDatabase.getInstance().importExistingVideos(this.contextRef.get().getApplicationContext());
        VideoDao videoDao = SvrDatabase.getInstance().getVideoDao();
        // Both placeholders get the same order. With 0, the first CASE yields d_create for every
        // row, sorted DESC, and the second yields NULL for all rows, leaving that order unchanged;
        // with 1 the roles swap and the oldest come first.
        SqlQuery query = SqlQuery.acquire(2,
                "SELECT * FROM tb_video ORDER BY CASE WHEN ? = 0 THEN d_create END DESC,  CASE WHEN ? = 1 THEN d_create END ASC");
        query.bindLong(1, order);
        query.bindLong(2, order);
        Database database = videoDao.database;
        database.assertQueryAllowed();
        Cursor cursor = database.query(query);
        List<RecordingMetadata> _videoList;
        try {
            // Column positions are looked up once by name so the loop reads by index.
            int categoryIndex = CursorColumns.getColumnIndex(cursor, "s_category");
            int createDateIndex = CursorColumns.getColumnIndex(cursor, "d_create");
            int durationIndex = CursorColumns.getColumnIndex(cursor, "n_duration");
            int idIndex = CursorColumns.getColumnIndex(cursor, "n_id");
            int nameIndex = CursorColumns.getColumnIndex(cursor, "s_name");
            int pathIndex = CursorColumns.getColumnIndex(cursor, "s_path");
            int sizeIndex = CursorColumns.getColumnIndex(cursor, "n_size");
            // Sized to the row count, since every row becomes one record.
            _videoList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                RecordingMetadata record = new RecordingMetadata();
                // Text columns are checked with isNull so absent values stay null; the numeric
                // columns are read directly.
                record.category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                record.createDate = cursor.getLong(createDateIndex);
                record.duration = cursor.getInt(durationIndex);
                record.id = cursor.getLong(idIndex);
                record.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                record.path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                record.size = cursor.getLong(sizeIndex);
                _videoList.add(record);
            }
        } finally {
            // Runs even if reading a row throws, so the cursor is closed and the query returned on
            // every path.
            cursor.close();
            query.release();
        }
        List<RecordingMetadata> _existingVideoList = new ArrayList();
        // Records with no path or whose file is missing are left out of the result. This method
        // does not delete their rows.
        for (RecordingMetadata record : _videoList) {
            if (record.path != null && new File(record.path).exists()) {
                _existingVideoList.add(record);
            }
        }
        // All surviving recordings go into this single group, in the query's date order.
        VideoGroup videoGroup = new VideoGroup();
        videoGroup.items = new ArrayList<>();
        for (RecordingMetadata record : _existingVideoList) {
            VideoItem item = new VideoItem();
            // Items start unselected.
            item.selected = false;
            item.duration = (int) record.duration;
            item.createDate = record.createDate;
            item.name = record.name;
            item.path = record.path;
            item.id = record.id;
            item.size = record.size;
            videoGroup.items.add(item);
        }
        List<VideoGroup> mediaGroups = new ArrayList<>();
        mediaGroups.add(videoGroup);
        return mediaGroups;
    }

    @Override
    public final void onPostExecute(List<VideoGroup> mediaGroups) {
        // If the context was collected, nothing is shown.
        if (this.contextRef.get() != null) {
            // The adapter is installed only when the fragment is still attached and both views
            // exist; otherwise the result is dropped.
            if (!(this.listener == null || this.listener.getActivity() == null || this.listener.emptyView == null || this.listener.gridView == null)) {
                VideoListAdapter adapter = new VideoListAdapter(mediaGroups, (ActivityRef) this.listener.getActivity(), new ActionCallback(this.listener, 12));
                // Kept on the fragment as well as set on the grid, so the fragment holds the
                // adapter that is showing.
                this.listener.adapter = adapter;
                this.listener.gridView.setAdapter(adapter);
                // The empty view shows only when there are no items.
                this.listener.emptyView.setVisibility(mediaGroups.get(0).items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
