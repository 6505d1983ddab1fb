/*
 * Creates the SQLite database ThreadInfo.db at version 1 with a single threadinfo table, which
 * ThreadInfoDao reads and writes. The table has no primary key or unique constraint.
 */
package com.xg.appupdate.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//数据库操作类的帮助类
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DBNAME = "ThreadInfo.db";

    // 在SQLiteOpenHelper的子类当中，必须要有该构造函数
    public DatabaseHelper(Context context) {
        // DBNAME 数据库的名称
        // 数据库的版本号 1 2 3 4 5 ......
        super(context,DBNAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建线程信息表
        //thread_id url start end finished
        String sql = "create table if not exists threadinfo (thread_id integer, url text, start integer, end integer, finished integer)";
        db.execSQL(sql);
    }
    /**
     * Empty, so raising the version number passed to super would leave the existing table and its
     * rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
