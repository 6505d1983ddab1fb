/*
 * Stores and loads chat partners in the chater table, keyed by hx_id, copying each row to and from
 * a Chater through ChatDbHelper's shared database.
 */
package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.chatuidemo.domain.Chater;

/**
 * Chat partners stored locally, one row per hxId.
 */
public class ChaterDao {

    /**
     * The stored partner with this hxId, or null.
     */
    public static Chater getChater(String hxId) {
        SQLiteDatabase db = ChatDbHelper.getInstance().getReadableDatabase();
        // The projection order sets the cursor indexes read below, from 0 for hx_id to 5 for type;
        // changing one means changing the other.
        Cursor cursor = db.query(ChatDbHelper.TABLE_CHATER, new String[]{"hx_id", "kid", "name", "pic", "building_name", "type"},
                "hx_id = ?", new String[]{hxId}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                // An unknown hxId gives an empty cursor and a null result; the finally block
                // closes the cursor on both paths.
                return null;
            }
            Chater chater = new Chater();
            chater.setHxId(cursor.getString(0));
            chater.setKid(cursor.getString(1));
            chater.setName(cursor.getString(2));
            chater.setPic(cursor.getString(3));
            chater.setBuildingName(cursor.getString(4));
            chater.setType(cursor.getInt(5));
            return chater;
        } finally {
            cursor.close();
        }
    }

    /**
     * Inserts the partner, or replaces the stored one with the same hxId.
     */
    public static void updateAndSave(Chater chater) {
        ContentValues values = new ContentValues();
        values.put("hx_id", chater.getHxId());
        values.put("kid", chater.getKid());
        values.put("name", chater.getName());
        values.put("pic", chater.getPic());
        values.put("building_name", chater.getBuildingName());
        values.put("type", chater.getType());
        // With CONFLICT_REPLACE, saving a partner whose hx_id is already stored replaces the whole
        // row. Any field left null on chater clears the stored value.
        ChatDbHelper.getInstance().getWritableDatabase()
                .insertWithOnConflict(ChatDbHelper.TABLE_CHATER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
