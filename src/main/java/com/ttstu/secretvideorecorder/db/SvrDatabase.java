/*
 * Process-wide access to the video database. getInstance builds the one SvrDatabase_Impl tied to
 * the current application and hands out its VideoDao. importExistingVideos scans the video folder
 * and inserts a tb_video row for each .mp4 file not yet recorded. It fills in name, path, size,
 * modification time and duration from the file itself.
 */
package com.ttstu.secretvideorecorder.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;

import com.ttstu.secretvideorecorder.base.SecretVideoApplication;

import recordings.VideoDao;

import sqlite.Database;

import utils.AppUtils;

import java.io.File;
import java.util.Locale;

public abstract class SvrDatabase extends Database {
    private static SvrDatabase instance;
    private static Context owner;
    /**
     * Built with this, so one DAO lives exactly as long as its database instance.
     */
    private final VideoDao videoDao = new VideoDao(this);

    public static synchronized SvrDatabase getInstance() {
        Context app = SecretVideoApplication.instance;
        // A process has one application; tests get a new one each, and with it a new database.
        if (instance == null || owner != app) {
            instance = new SvrDatabase_Impl(app);
            owner = app;
        }
        return instance;
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

    /** Adds a tb_video row for each .mp4 file in the video folder that has none yet. */
    public synchronized void importExistingVideos(Context context) {
        File[] files = AppUtils.getVideoDirectory(context).listFiles();
        // listFiles returns null when the folder is missing or unreadable; nothing is imported
        // then.
        if (files == null) {
            return;
        }
        SQLiteDatabase db = db();
        for (File file : files) {
            String path = file.getAbsolutePath();
            // The extension check ignores case, so .MP4 counts. Paths already present in s_path
            // are skipped, so repeated calls never add a file twice.
            if (!file.isFile() || !file.getName().toLowerCase(Locale.ROOT).endsWith(".mp4")
                    || DatabaseUtils.queryNumEntries(db, "tb_video", "s_path = ?", new String[] {path}) > 0) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("s_name", file.getName());
            values.put("s_path", path);
            values.put("n_size", file.length());
            // lastModified gives milliseconds since the epoch, or 0 if the time cannot be read.
            values.put("d_create", file.lastModified());
            values.put("n_duration", duration(path));
            db.insert("tb_video", null, values);
        }
    }

    /** Milliseconds, or 0 when the platform cannot tell. */
    private static long duration(String path) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Both a missing duration and one that fails to parse as a number end up as 0.
            return value == null ? 0 : Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
