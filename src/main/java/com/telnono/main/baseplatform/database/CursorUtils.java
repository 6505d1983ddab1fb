package com.telnono.main.baseplatform.database;

import android.database.Cursor;

/**
 * The cursor a retried query hands back to its caller: the query's own cursor, or null when every
 * try failed.
 */
class CursorUtils {
    static Cursor wrap(Cursor cursor) {
        return cursor;
    }
}
