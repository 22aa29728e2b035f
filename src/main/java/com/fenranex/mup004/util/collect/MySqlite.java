/*
 * Opens or creates the SQLite file. onCreate runs only when the file is first created and builds
 * the information table, with id assigned automatically and every other column stored as text.
 */
package com.fenranex.mup004.util.collect;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 统计数据库：information 表暂存待上传的收集数据（uid、json、create_time）
 */
public class MySqlite extends SQLiteOpenHelper {

    private static final String DB_NAME = "collect.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases that already exist.
     */
    private static final int DB_VERSION = 1;

    public MySqlite(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table information (id integer primary key autoincrement, uid text, json text, create_time text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
