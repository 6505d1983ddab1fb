/*
 * Static SQLite helpers: statement and query execution that retry only on lock errors, a
 * table-existence check, and the lock-error test they share.
 */
package com.telnono.main.baseplatform.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

public class DatabaseUtils {
    // Retries up to three times while the database reports a lock.
    public static final void executeWithRetry(SQLiteDatabase database, String sql) {
        boolean success = false;
        boolean lockError = false;
        for (int i = 0; i < 3; i++) {
            try {
                database.execSQL(sql);
                lockError = false;
                success = true;
            } catch (SQLiteException e) {
                e.printStackTrace();
                success = false;
                lockError = isLockedError(e);
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
                lockError = false;
            }
            if (lockError) {
                Log.w("db", "locked");
            }
            // Stops after success or any non-lock failure; only a lock error retries, at once and
            // without delay. After three locked attempts it returns without reporting failure.
            if (success || !lockError) {
                break;
            }
        }
    }

    public static boolean tableExists(SQLiteDatabase db, String tableName) {
        boolean tableExist = false;
        if (tableName != null && db != null && db.isOpen()) {
            // Counts matching sqlite_master rows with bound arguments; a null name or a null or
            // closed database gives false.
            Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type=? AND name=?", new String[]{"table", tableName});
            if (c != null && c.moveToFirst()) {
                int count = c.getInt(0);
                c.close();
                if (count > 0) {
                    tableExist = true;
                }
            }
        }
        return tableExist;
    }

    public static final Cursor rawQueryWithRetry(SQLiteDatabase database, String sql) {
        Cursor cursor = null;
        boolean isLock = false;
        for (int i = 0; i < 3; i++) {
            try {
                cursor = database.rawQuery(sql, null);
                isLock = false;
            } catch (SQLiteException e) {
                e.printStackTrace();
                isLock = isLockedError(e);
            } catch (Exception e) {
                e.printStackTrace();
                isLock = false;
            }
            if (isLock) {
                Log.w("db", "locked");
            }
            // Same retry rule as executeWithRetry; after three lock failures cursor is still null
            // and is passed to wrap as null.
            if (cursor != null || !isLock) {
                break;
            }
        }
        return CursorUtils.wrap(cursor);
    }

    public static final boolean isLockedError(SQLiteException e) {
        String message = e.getMessage();
        // Example: "database is locked" contains "lock" and gives true; a null or empty message
        // gives false.
        return !TextUtils.isEmpty(message) && message.contains("lock");
    }

}
