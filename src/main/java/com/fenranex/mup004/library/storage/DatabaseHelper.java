/*
 * Stores one profile row per user id in a SQLite table, through a single shared helper per
 * process. getInstance creates the helper lazily. SQLiteOpenHelper runs onCreate to build the
 * table the first time the database file is opened. The query, count, insert, update and delete
 * methods each open the database themselves and are synchronized on the shared helper, so calls
 * from different threads run one at a time. Each write method closes the database when done, and
 * the next call reopens it through getReadableDatabase or getWritableDatabase.
 */
package com.fenranex.mup004.library.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库帮助类
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper keeps this file in the app's private database directory.
     */
    private static final String DB_NAME = "customer.db";
    /**
     * The only table onCreate builds; every query and write below targets it.
     */
    private static final String TABLE_NAME = "CUS_INFO";


    /**
     * Passed to SQLiteOpenHelper. Raising it runs onUpgrade, which leaves the existing schema as
     * it is.
     */
    private static final int DB_VERSION = 1;
    /**
     * Shared helper, guarded by the class lock held by getInstance and closeInstance.
     */
    private static DatabaseHelper instance;
    private String LOGIN_TABLE = "LoginBean";
    private String DROP_TABLE_SQL = "drop table " +TABLE_NAME+" if exists "+TABLE_NAME;
    private String CREATE_LOGIN_SQL = "create table "+LOGIN_TABLE+"(id integer primary key autoincrement,login text);";

    /* 列名 */
    public static final String COLUMN_UID = "Uid";
    /**
     * The stored column name is exactly "nickame". Changing the constant would no longer match
     * tables already created with it.
     */
    public static final String COLUMN_NICKNAME = "nickame";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_UNAME = "uname";
    public static final String COLUMN_PASSWORD = "password";
    public static final String COLUMN_BIRTHDAY = "birthday";
    public static final String COLUMN_SEX = "sex";
    public static final String COLUMN_SKIN = "skin";
    public static final String COLUMN_JOB = "job";

    public static final String COLUMN_JSON_MAKEUPS = "Json_Makeups";

    /**
     * 构造方法
     *
     * @param context Context
     */
    protected DatabaseHelper(Context context) {
        // No cursor factory is given, so SQLite's default cursors are used.
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 单例模式，取得数据库操作实例
     *
     * @param mContext
     * @return DatabaseHelper
     */
    public synchronized static DatabaseHelper getInstance(Context mContext) {
        // Only the context from the first call is kept; later calls return the same helper
        // whatever context they pass.
        if (instance == null) {
            instance = new DatabaseHelper(mContext);
        }
        return instance;
    }

    /**
     * 关闭连接
     *
     */
    public synchronized static void closeInstance() {
        if (instance != null) {
            // This closes the open database, but instance keeps the helper, so getInstance still
            // returns it and the next query reopens the file.
            instance.close();
        }
    }

    /**
     * 建表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The create statement runs inside a transaction that is committed by
        // setTransactionSuccessful followed by endTransaction.
        db.beginTransaction();
        // Uid is the primary key, so each Uid can have at most one row.
        String sql = "create table "+TABLE_NAME
                +"("+COLUMN_UID
                + " text primary key,"+
                COLUMN_NICKNAME + " text,"+
                COLUMN_EMAIL + " text "+ " ,"+
                COLUMN_PASSWORD + " text,"+
                COLUMN_BIRTHDAY + " text,"+
                COLUMN_SKIN + " text,"+
                COLUMN_SEX + " text,"+
                COLUMN_JOB + " text,"+
                COLUMN_UNAME + " text"
                + ");";
        db.execSQL(sql);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * 升级，不做处理
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 查询用户信息
     *
     * @return List<String>
     */
    public synchronized List<String> getUserInfo(String Uid) {
        // Each matching row adds eight strings in a fixed order: nickname, email, password,
        // birthday, skin, sex, job, uname; the Uid itself is left out. Because Uid is the primary
        // key, the list holds either 0 or 8 items.
        List<String> list = new ArrayList<String>();
        String sql = "select * from "+TABLE_NAME+" where Uid" + "=?;";
        SQLiteDatabase db = getReadableDatabase();

        // The Uid is bound as a query argument rather than joined into the SQL text.
        Cursor c = db.rawQuery(sql, new String[]{Uid});
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    String uemail = c.getString(c
                            .getColumnIndex(COLUMN_EMAIL));

                    String nickname = c.getString(c
                            .getColumnIndex(COLUMN_NICKNAME));
                    String upass = c.getString(c
                            .getColumnIndex(COLUMN_PASSWORD));

                    String birthday = c.getString(c
                            .getColumnIndex(COLUMN_BIRTHDAY));
                    String skin = c.getString(c
                            .getColumnIndex(COLUMN_SKIN));
                    String sex = c.getString(c
                            .getColumnIndex(COLUMN_SEX));
                    String job = c.getString(c
                            .getColumnIndex(COLUMN_JOB));
                    String uname = c.getString(c
                            .getColumnIndex(COLUMN_UNAME));

                    list.add(nickname);
                    list.add(uemail);
                    list.add(upass);

                    list.add(birthday);
                    list.add(skin);
                    list.add(sex);
                    list.add(job);
                    list.add(uname);

                } while (c.moveToNext());
            }
        }
        if (c != null) {
            // Only the cursor is closed; the database stays open for later calls.
            c.close();
        }
        return list;
    }

    /**
     * @param Uid
     *
     * @return 记录数，无记录时为-1
     */
    public synchronized int countUser(String Uid) {
        // Because Uid is the primary key, the result is either -1 or 1, never 0.
        int count = -1;
        String sql = "select * from "+TABLE_NAME+" where Uid" + "=?;";
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(sql, new String[]{Uid});
        // moveToFirst is false on an empty result, which leaves count at -1.
        if (c.moveToFirst()) {
            count = c.getCount();
        }
        c.close();
        return count;
    }

    /**
     * 添加用户
     *
     * @param Uid
     *            用户id
     */
    public synchronized void insertUser(String Uid,String nickname, String uemail,
                                        String upass,String birthday,String skin,
                                        String sex,String job,String uname) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_UID, Uid);
        cv.put(COLUMN_NICKNAME, nickname);
        cv.put(COLUMN_EMAIL, uemail);
        cv.put(COLUMN_PASSWORD, upass);
        cv.put(COLUMN_BIRTHDAY, birthday);
        cv.put(COLUMN_SKIN, skin);
        cv.put(COLUMN_SEX, sex);
        cv.put(COLUMN_JOB, job);
        cv.put(COLUMN_UNAME, uname);

        // If the Uid already has a row, SQLiteDatabase.insert returns -1 without throwing and the
        // old row stays; updateUser changes an existing user.
        db.insert(TABLE_NAME, null, cv);
        // Closes the shared connection; the next call on this helper reopens it.
        db.close();
    }

    /**
     * 修改用户信息
     *
     * @param Uid
     *            用户id
     */
    public synchronized void updateUser(String Uid,String nickname, String uemail,
                                        String upass,String birthday,String skin,
                                        String sex,String job,String uname) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        String where = "Uid" + "=?";
        String[] whereValue = { Uid };
        cv.put(COLUMN_NICKNAME, nickname);
        cv.put(COLUMN_EMAIL, uemail);
        cv.put(COLUMN_PASSWORD, upass);
        cv.put(COLUMN_BIRTHDAY, birthday);
        cv.put(COLUMN_SKIN, skin);
        cv.put(COLUMN_SEX, sex);
        cv.put(COLUMN_JOB, job);
        cv.put(COLUMN_UNAME, uname);
        // Overwrites all eight profile fields. A Uid with no row changes nothing and raises no
        // error.
        db.update(TABLE_NAME, cv, where, whereValue);
        db.close();
    }

    /**
     * Changes only birthday and skin and leaves the other columns of the row as they were.
     */
    public synchronized void updateBirthdaySkin(String Uid,String birthday,String skin) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        String where = "Uid" + "=?";
        String[] whereValue = { Uid };
        cv.put(COLUMN_BIRTHDAY, birthday);
        cv.put(COLUMN_SKIN, skin);
        db.update(TABLE_NAME, cv, where, whereValue);
        db.close();
    }
    /**
     * 删除用户
     *
     * @param Uid
     *            用户id
     */
    public synchronized void deleteUser(String Uid) {
        SQLiteDatabase db = getWritableDatabase();
        String where = "Uid" + "=?";
        String[] whereValue = { Uid };
        // A Uid with no row deletes nothing and raises no error.
        db.delete(TABLE_NAME, where, whereValue);
        db.close();
    }



}
