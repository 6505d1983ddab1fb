/*
 * Reads and writes rows of the chat_apply_info table through ChatDbHelper's shared helper, copying
 * each row to and from a ChatApplyInfo. The table's primary key is the pair of apply_kid and
 * hx_id, so there is at most one row per pair.
 */
package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.chatuidemo.domain.ChatApplyInfo;

/**
 * Applies received in chat messages, one row per applyKid and sender hxId.
 */
public class ChatApplyInfoDao {

    /**
     * The stored apply with this kid from this sender, or null.
     */
    public static ChatApplyInfo getChatApplyInfo(String applyKid, String hxId) {
        SQLiteDatabase db = ChatDbHelper.getInstance().getReadableDatabase();
        // The column order in this projection fixes the cursor indexes read below, from 0 for
        // apply_kid to 6 for customer_phone; change both together.
        Cursor cursor = db.query(ChatDbHelper.TABLE_APPLY, new String[]{"apply_kid", "hx_id", "apply_type", "apply_state",
                        "apply_time", "customer_name", "customer_phone"},
                "apply_kid = ? AND hx_id = ?", new String[]{applyKid, hxId}, null, null, null);
        try {
            // moveToFirst is false on an empty result, and the finally block still closes the
            // cursor on this early return.
            if (!cursor.moveToFirst()) {
                return null;
            }
            ChatApplyInfo info = new ChatApplyInfo();
            info.setApplyKid(cursor.getString(0));
            info.setHxId(cursor.getString(1));
            info.setApplyType(cursor.getInt(2));
            info.setApplyState(cursor.getInt(3));
            info.setApplyTime(cursor.getLong(4));
            info.setCustomerName(cursor.getString(5));
            info.setCustomerPhone(cursor.getString(6));
            return info;
        } finally {
            cursor.close();
        }
    }

    /**
     * Inserts the apply, or replaces the stored one with the same applyKid and hxId.
     */
    public static void updateAndSave(ChatApplyInfo info) {
        ContentValues values = new ContentValues();
        values.put("apply_kid", info.getApplyKid());
        values.put("hx_id", info.getHxId());
        values.put("apply_type", info.getApplyType());
        values.put("apply_state", info.getApplyState());
        values.put("apply_time", info.getApplyTime());
        values.put("customer_name", info.getCustomerName());
        values.put("customer_phone", info.getCustomerPhone());
        // CONFLICT_REPLACE deletes any row with the same apply_kid and hx_id and inserts this one.
        // Every column is overwritten, and a null field on info is stored as NULL.
        ChatDbHelper.getInstance().getWritableDatabase()
                .insertWithOnConflict(ChatDbHelper.TABLE_APPLY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
