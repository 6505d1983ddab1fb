/*
 * Stand-in for the Blueware APM agent (com.blueware.agent.android), which no registry serves: only
 * the members this app calls.
 * Without the agent this is the plain SQLiteDatabase call.
 */
package com.blueware.agent.android.instrumentation;

import android.database.sqlite.SQLiteDatabase;

public class SQLiteInstrumentation {
    public static void execSQL(SQLiteDatabase database, String sql) {
        database.execSQL(sql);
    }
}
