/*
 * Concrete SvrDatabase built on SQLiteOpenHelper. The file svr.db at schema version 1 is created
 * with the tb_video table the first time it is opened, and db() opens it for writing.
 */
package com.ttstu.secretvideorecorder.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SvrDatabase_Impl extends SvrDatabase {
    private final SQLiteOpenHelper helper;

    public SvrDatabase_Impl(Context context) {
        helper = new SQLiteOpenHelper(context, "svr.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE tb_video (n_id INTEGER PRIMARY KEY AUTOINCREMENT, s_name TEXT, s_path TEXT,"
                        + " s_category TEXT, d_create INTEGER, n_duration INTEGER, n_size INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    protected SQLiteDatabase db() {
        // getWritableDatabase keeps the opened database, so every call after the first is cheap.
        return helper.getWritableDatabase();
    }
}
