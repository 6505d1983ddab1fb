/*
 * Stores app settings and login data as text key/value rows in a SQLite table named preference
 * inside the file conf.dat, behind a lazily created singleton. Setters write through
 * PreferenceDbHelper.putValue, which turns null into deleting the row; booleans are stored as
 * "1"/"0" and longs as decimal text. Getters read through getValue and fall back to a default (""
 * for strings, false, 0) when the row is missing or cannot be parsed. Opening the database and
 * running statements retry briefly on lock errors.
 */
package com.telnono.main.baseplatform.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import com.lidroid.xutils.XApplication;
import com.telnono.main.baseplatform.enums.Role;

public class PreferenceStore {
    private PreferenceDbHelper helper;
    private static PreferenceStore instance;

    private PreferenceStore(Context ctx) {
        if (helper == null) {
            // The ctx argument is replaced by the application context from XApplication, so the
            // Context passed in is not used.
            ctx = XApplication.getContext().getApplicationContext();
            helper = new PreferenceDbHelper(ctx, "conf.dat", null, 1);
        }
    }

    public static class PreferenceDbHelper extends SQLiteOpenHelper {
        /**
         * Opens the database at once and creates the table if missing, because onCreate runs only
         * when the file is first created, not for an existing file that lacks the table.
         */
        public PreferenceDbHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
            super(context, name, cursorFactory, version);
            SQLiteDatabase database;
            try {
                // Calls the retrying override below, which returns null instead of throwing
                // SQLiteException, so a failed open skips table creation.
                database = getWritableDatabase();
            } catch (SQLiteException e) {
                e.printStackTrace();
                database = null;
            }
            if(database != null){
                boolean isExist = DatabaseUtils.tableExists(database,"preference");
                if(!isExist){
                    createTable(database);
                }
            }
        }

        public void onCreate(SQLiteDatabase database) {
            createTable(database);
        }

        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        }

        public void putLong(String field, long value) {
            putValue(field, String.valueOf(value));
        }

        public void putBoolean(String field, boolean value) {
            putValue(field, toFlag(value));
        }

        /**
         * Example: stored "42" returns 42; stored "abc" or no row returns defValue.
         */
        public long getLong(String field, long defValue) {
            String obj = getValue(field, null);

            if (obj != null) {
                try {
                    long value = Long.parseLong(obj);
                    defValue = value;
                } catch (NumberFormatException e) {
                }
            }
            return defValue;
        }

        public boolean getBoolean(String field, boolean defValue) {
            String obj = getValue(field, null);
            if (obj != null) {
                defValue = parseBoolean(obj, defValue);
            }
            return defValue;
        }

        /**
         * Only exact "1" and "0" are recognised; "true" or "" return defValue.
         */
        private boolean parseBoolean(String value, boolean defValue) {
            if (value.equals("0"))
                return false;
            if (value.equals("1"))
                return true;
            return defValue;
        }

        private void createTable(SQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS preference (key varchar(50)  NOT NULL primary key,value TEXT  NOT NULL )");
        }

        // Doubles single quotes so a value cannot end the SQL string literal.
        private static String escape(String text) {
            return text == null ? null : text.replace("'", "''");
        }

        public String getValue(String key, String defVal) {
            String value = null;
            Cursor cursor = null;
            // Example: key a'b becomes where key='a''b'.
            String sql = "select value from preference where key='" + escape(key) + "'";
            cursor = DatabaseUtils.rawQueryWithRetry(getReadableDatabase(),sql);
            try {
                if(cursor != null){
                    // No row, a null cursor, or any exception while reading leaves value null, so
                    // defVal is returned.
                    if (cursor.getCount() > 0 && cursor.moveToNext()) {
                        value = cursor.getString(0);
                    }
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }
            return value != null ? value : defVal;
        }

        public void putValue(String key, String value) {
            SQLiteDatabase database = getWritableDatabase();
            if (value == null) {
                // A null value deletes the row, so later getters return their defaults; here the
                // key is bound as an argument.
                database.delete("preference", "key=?", new String[]{key});
                return;
            }
            // The key is the primary key, so insert or replace overwrites any earlier value for
            // it.
            String sql = "insert or replace into preference(key, value) values('" + escape(key) + "','" + escape(value) + "')";
            DatabaseUtils.executeWithRetry(database, sql);

        }

        public SQLiteDatabase getReadableDatabase() {
            SQLiteDatabase result = null;
            // Up to three attempts; a non-lock error returns null at once instead of throwing.
            for (int i = 0; i < 3; i++) {
                try {
                    result = super.getReadableDatabase();
                    break;
                } catch (SQLiteException e) {
                    boolean locked = DatabaseUtils.isLockedError(e);
                    if (locked) {
                        // Three locked attempts sleep 3 × 30 = 90 ms in total before null is
                        // returned.
                        SystemClock.sleep(30L);
                    } else {
                        result = null;
                        break;
                    }
                }
            }
            return result;
        }

        public SQLiteDatabase getWritableDatabase() {
            SQLiteDatabase result = null;
            // Same retry rule as getReadableDatabase, applied to the writable database.
            for (int i = 0; i < 3; i++) {
                try {
                    result = super.getWritableDatabase();
                    break;
                } catch (SQLiteException e) {
                    boolean locked = DatabaseUtils.isLockedError(e);
                    if (locked) {
                        SystemClock.sleep(30L);
                    } else {
                        result = null;
                        break;
                    }
                }
            }
            return result;
        }

        private String toFlag(boolean value) {
            return value ? "1" : "0";
        }
    }

    public void setLogTag(boolean logTag) {
        helper.putBoolean("log_tag", logTag);
    }

    public void setAdminKid(String uuid) {
        helper.putValue("admin_kid", uuid);
    }

    public void setUserInfo(String userInfo) {
        helper.putValue("user_info", userInfo);
    }

    public void setAkTime(long akTime) {
        helper.putLong("ak_time", akTime);
    }

    public void setUserToken(String userToken) {
        helper.putValue("userToken", userToken);
    }

    public void setKid(String kid) {
        helper.putValue("kid", kid);
    }

    public void setOauthAccessToken(String oauthAccessToken) {
        helper.putValue("oauth_access_token", oauthAccessToken);
    }

    public void setPassword(String password) {
        helper.putValue("password", password);
    }

    public void setUserName(String userName) {
        helper.putValue("user_name", userName);
    }

    /**
     * Returns the ADMIN role value without reading the store.
     */
    public String getRole() {
        return Role.ADMIN.getValue();
    }

    public boolean isLogTag() {
        // Defaults to false when never set, which makes UserManager.getUser return null.
        return helper.getBoolean("log_tag", false);
    }

    public String getUserInfo() {
        return helper.getValue("user_info", "");
    }

    public long getAkTime() {
        return helper.getLong("ak_time", 0);
    }

    public String getUserToken() {
        return helper.getValue("userToken", "");
    }

    public String getKid() {
        return helper.getValue("kid", "");
    }

    public String getOauthAccessToken() {
        return helper.getValue("oauth_access_token", "");
    }

    public String getPassword() {
        return helper.getValue("password", "");
    }

    public String getUserName() {
        return helper.getValue("user_name", "");
    }

    public static PreferenceStore getInstance() {
        // The first call of getInstance or initInstance creates the instance; later calls return
        // it unchanged.
        if (instance == null) {
            instance = new PreferenceStore(XApplication.getContext());
        }
        return instance;
    }

    public static PreferenceStore initInstance(Context ctx) {
        if (instance == null) {
            // ctx matters only on the first call, and even then the constructor uses the
            // application context instead.
            instance = new PreferenceStore(ctx);
        }
        return instance;
    }

    public void setLastPhone(String lastPhone) {
        helper.putValue("last_phone", lastPhone);
    }

    public void setLastBuilding(String building) {
        helper.putValue("last_building", building);
    }

    public String getLastBuilding() {
        return helper.getValue("last_building", "");
    }

    public String getLastPhone() {
        return helper.getValue("last_phone", "");
    }
}
