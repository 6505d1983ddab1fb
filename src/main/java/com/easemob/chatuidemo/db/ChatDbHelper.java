/*
 * Opens the chat.db SQLite file through a single, lazily created helper and creates both of its
 * tables the first time the database is opened.
 */
package com.easemob.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.XApplication;

/**
 * The chat module's local database: chat partners and received applies.
 */
class ChatDbHelper extends SQLiteOpenHelper {
    static final String TABLE_CHATER = "chater";
    static final String TABLE_APPLY = "chat_apply_info";

    private static ChatDbHelper instance;

    private ChatDbHelper(Context context) {
        super(context, "chat.db", null, 1);
    }

    static synchronized ChatDbHelper getInstance() {
        if (instance == null) {
            // The helper keeps the application context, so the singleton holds no Activity.
            // Because the method is synchronized, concurrent first calls still build only one
            // helper.
            instance = new ChatDbHelper(XApplication.getContext().getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CHATER + " (hx_id TEXT PRIMARY KEY, kid TEXT, name TEXT, pic TEXT,"
                + " building_name TEXT, type INTEGER)");
        // The composite key on apply_kid and hx_id is what lets ChatApplyInfoDao replace rows by
        // that pair; chater is keyed by hx_id alone.
        db.execSQL("CREATE TABLE " + TABLE_APPLY + " (apply_kid TEXT, hx_id TEXT, apply_type INTEGER,"
                + " apply_state INTEGER, apply_time INTEGER, customer_name TEXT, customer_phone TEXT,"
                + " PRIMARY KEY (apply_kid, hx_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
