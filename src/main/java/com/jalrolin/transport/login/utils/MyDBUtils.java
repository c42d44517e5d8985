/*
 * Keeps one saved account in a SQLite table through a lazily created singleton helper. saveUser
 * empties the table and inserts the new row in one transaction, so the delete and the insert
 * commit together or not at all. getUser reads the newest row by id and copies its name and
 * password into a UserBean. getHelper and both public methods are static and synchronized on the
 * class, so calls from different threads run one at a time.
 */
package com.jalrolin.transport.login.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalrolin.transport.bean.UserBean;
import com.jalrolin.utils.Utils;

/**
 * Keeps the last logged-in account (name, and the password when it is remembered) in the app's database.
 */
public class MyDBUtils extends SQLiteOpenHelper {
    private static final String DB_NAME = "transport.db";
    private static final String TABLE_USER = "user";
    private static MyDBUtils helper;

    private MyDBUtils(Context context) {
        super(context, DB_NAME, null, 1);
    }

    private static synchronized MyDBUtils getHelper() {
        if (helper == null) {
            // The helper is built from Utils.getContext(), so callers never pass a context. Only
            // the first call creates the instance.
            helper = new MyDBUtils(Utils.getContext());
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_USER + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, password TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Replaces the saved account. */
    public static synchronized void saveUser(UserBean user) {
        SQLiteDatabase db = getHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", user.getName());
        values.put("password", user.getPassword());
        db.beginTransaction();
        try {
            // A delete with no where clause clears every row, so after a committed save the table
            // holds at most one row.
            db.delete(TABLE_USER, null, null);
            db.insert(TABLE_USER, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The saved account, or null when none is saved. */
    public static synchronized UserBean getUser() {
        // Ordering by id descending with a limit of one returns the latest insert, which is the
        // only row once saveUser has run.
        Cursor cursor = getHelper().getReadableDatabase().query(TABLE_USER, new String[]{"name", "password"},
                null, null, null, null, "id DESC", "1");
        try {
            // An empty table returns null, and the finally block closes the cursor on both paths.
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserBean user = new UserBean();
            user.setName(cursor.getString(0));
            user.setPassword(cursor.getString(1));
            return user;
        } finally {
            cursor.close();
        }
    }
}
