package com.telnono.main.baseplatform.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telnono.main.baseplatform.database.PreferenceStore;

/**
 * Another name of {@link PreferenceStore.PreferenceDbHelper}: a key/value table kept in the given
 * database file.
 */
public class DbHelper extends PreferenceStore.PreferenceDbHelper {
    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }
}
