/*
 * Stores and reads per-thread download records in the threadinfo table, keyed by the pair of
 * thread id and url. Each method opens the database through DatabaseHelper, runs one statement and
 * closes it again, so no connection is held between calls. SQLite errors are printed and
 * swallowed: writes then do nothing, exists returns false, and queryByUrl returns the rows read
 * before the error, or an empty list.
 */
package com.xg.appupdate.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.xg.appupdate.api.ThreadInfo;

import java.util.ArrayList;
import java.util.List;

public class ThreadInfoDao {

    private DatabaseHelper dbHelper;

    public ThreadInfoDao(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    //线程信息插入到数据库中
    public void insert(ThreadInfo threadInfo) {
        try {
            SQLiteDatabase database=dbHelper.getWritableDatabase();
            // The table has no key, so inserting the same thread id and url twice yields two rows;
            // exists can be checked first to avoid that. Values are bound as arguments, so quotes
            // in the url need no escaping.
            database.execSQL("insert into threadinfo(thread_id, url, start, end, finished) values(?, ?, ?, ?, ?)",
                    new Object[]{
                            threadInfo.getThreadId(),threadInfo.getUrl(),
                            threadInfo.getStart(),threadInfo.getEnd(),threadInfo.getFinished()});
            database.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    //判断表是否存在数据
    public boolean exists(int threadId,String url){
        boolean exists =false;
        try{
            SQLiteDatabase database=dbHelper.getWritableDatabase();
            Cursor cursor=database.rawQuery("select * from threadinfo where thread_id = ? and url = ?"
                    ,new String[]{String.valueOf(threadId),url});
            // moveToNext is true only when at least one row matched, which is all exists needs; no
            // column of the row is read.
            exists = cursor.moveToNext();
            cursor.close();
            database.close();
        }catch (SQLiteException e) {
            e.printStackTrace();
        }
        return exists;
    }

    //删除数据库中相关数据
    public void delete(int threadId,String url){
        try {
            SQLiteDatabase database=dbHelper.getWritableDatabase();
            // Removes every row for this thread id and url, duplicates included; a pair that was
            // never inserted is simply not found.
            database.execSQL("delete from threadinfo where thread_id = ? and url = ?",new Object[]{threadId,url});
            database.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    //删除数据库中全部数据
    public void deleteAll(){
        try {
            SQLiteDatabase database=dbHelper.getWritableDatabase();
            // Clears the records of every url and thread at once.
            database.execSQL("delete from threadinfo");
            database.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    //更新数据库中的下载信息
    public void updateFinished(int threadId, String url, int finished) {
        try {
            SQLiteDatabase database=dbHelper.getWritableDatabase();
            // Only finished changes; every matching row is updated, and nothing happens if the
            // pair was never inserted.
            database.execSQL("update threadinfo set finished = ? where thread_id = ? and url = ?"
                    ,new Object[]{finished,threadId,url});

            database.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

    }

    //查询文件的线程信息
    public List<ThreadInfo> queryByUrl(String url){
        List<ThreadInfo>threadInfos=new ArrayList<>();
        try {
            SQLiteDatabase database=dbHelper.getWritableDatabase();
            // Matches all thread ids for this url; with no order by, rows come back in whatever
            // order SQLite yields.
            Cursor cursor=database.rawQuery("select * from threadinfo where url = ?",new String[]{url});
            while(cursor.moveToNext()){
                ThreadInfo thread=new ThreadInfo();
                // Columns are looked up by name, so this keeps working if the table's column order
                // differs.
                thread.setThreadId(cursor.getInt(cursor.getColumnIndex("thread_id")));
                thread.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                thread.setStart(cursor.getInt(cursor.getColumnIndex("start")));

                thread.setEnd(cursor.getInt(cursor.getColumnIndex("end")));
                thread.setFinished(cursor.getInt(cursor.getColumnIndex("finished")));
                threadInfos.add(thread);
            }
            cursor.close();
            database.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return threadInfos;
    }
}
