/*
 * Keeps app settings such as login details, tokens, city codes and last-used location in one
 * two-column SQLite table named preference, in the file conf.dat. A lazily created singleton owns
 * one PreferenceDatabase helper, and every getter and setter here forwards a fixed key to it. The
 * helper stores every value as text. Ints, longs and booleans become strings on write and are
 * parsed back on read, and the caller's default is returned when the key is absent or its text
 * does not parse. Opening the database is retried on lock errors and yields null, not an
 * exception, when it keeps failing.
 */
package com.telnono.main.baseplatform.config;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.telnono.main.baseplatform.Application.AppProfile;
import com.telnono.main.baseplatform.database.DatabaseUtils;

public class PreferencesUtil {
    private static final String TAG = "PreferencesUtil";
    
    private static final int DB_VERSION = 1;
    private static final String DB_FILE_NAME = "conf.dat";
    
    /**
     * Created on the first getInstance call of either overload and shared by both from then on.
     */
    private static PreferencesUtil instance = null;    
    /**
     * Every accessor goes through this helper, so all keys live in the same preference table.
     */
    private PreferenceDatabase dbHelper;
    
    private static final String KEY_IDENTITY = "admin";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PASS_WORD = "password";
    private static final String KEY_KID = "kid";
    private static final String AK_TIME = "ak_time";
    private static final String KEY_USER_TOKEN = "userToken";
    private static final String KEY_ADDRESS_LOCATION = "address_location";
    private static final String KEY_NO_ADDRESS_LOCATION = "no_address_info_loction";
    private static final String KEY_CITYID_CONF = "city_code";
    private static final String KEY_SELECT_CITYID_CONF = "select_city_code";
    private static final String KEY_LOGIN_TAG = "log_tag";
    private static final String KEY_OAUTH_ACCESS_TOKEN = "oauth_access_token";
    private static final String KEY_OAUTH_USR_INFO = "aouth_user_info";
    private static final String KEY_FINANCE_USR_INFO = "finance_user_info";
    private static final String KEY_ISFIRST_GUIDE = "isfirst_guide";
    private static final String KEY_LAST_PHONE = "last_phone";
    private static final String KEY_LAST_BUILDING = "last_building";
    private static final String KEY_LAST_LONGITUDE = "last_longitude";
    private static final String KEY_LAST_LATITUDE = "last_latitude";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_HTTP_ADDRESS = "http_address";     //接口地址
    

    
    public void setFinanceInfo(String name) {
        dbHelper.putString(KEY_FINANCE_USR_INFO, name);
    }
    
    public String getFinanceInfo() {
        return dbHelper.getString(KEY_FINANCE_USR_INFO, "");
    }
    public void setOAuthAK(String ak) {
        dbHelper.putString(KEY_OAUTH_ACCESS_TOKEN, ak);
    }
    
    public String getOAuthAK() {
        return dbHelper.getString(KEY_OAUTH_ACCESS_TOKEN, "");
    }
    public void setKid(String name) {
        dbHelper.putString(KEY_KID, name);
    }
    
    public String getKid() {
        return dbHelper.getString(KEY_KID, "");
    }
    
    public void setUserName(String name) {
        dbHelper.putString(KEY_USER_NAME, name);
    }
    
    public String getUserName() {
        return dbHelper.getString(KEY_USER_NAME, "");
    }
    
    public void setPassword(String password) {
        dbHelper.putString(KEY_PASS_WORD, password);
    }
    
    public String getPassWord() {
        return dbHelper.getString(KEY_PASS_WORD, "");
    }
    
    public void setAKTime(long time) {
        dbHelper.putLong(AK_TIME, time);
    }
    
    public long getAKTime() {
        return dbHelper.getLong(AK_TIME, 0);
    }
    
    public void setKeyUserToken(String kid) {
        dbHelper.putString(KEY_USER_TOKEN, kid);
    }
    
    public String getKeyUserToken() {
        return dbHelper.getString(KEY_USER_TOKEN, "");
    }
    

    public void setIdentity(String identity) {
        dbHelper.putString(KEY_IDENTITY, identity);
    }
    
    public String getIdentity() {
        return dbHelper.getString(KEY_IDENTITY, "");
    }
    
    public void setAddressLocation(String addressLocation) {
        dbHelper.putString(KEY_ADDRESS_LOCATION, addressLocation);
    }
    
    public String getAddressLocation() {
        return dbHelper.getString(KEY_ADDRESS_LOCATION, "");
    }
    public void setIsFirstGuide(boolean addressLocation) {
        dbHelper.putBoolean(KEY_ISFIRST_GUIDE, addressLocation);
    }
    
    public boolean getIsFirstGuide() {
        // Defaults to true, so this reports true until setIsFirstGuide(false) has been stored.
        return dbHelper.getBoolean(KEY_ISFIRST_GUIDE, true);
    }
    public void setNoAddressLocation(String addressLocation) {
        dbHelper.putString(KEY_NO_ADDRESS_LOCATION, addressLocation);
    }
    
    public String getNoAddressLocation() {
        return dbHelper.getString(KEY_NO_ADDRESS_LOCATION, "");
    }
    public void setCityIdConf(String cityIdConf) {
        dbHelper.putString(KEY_CITYID_CONF, cityIdConf);
    }
    
    public String getCityIdConf() {
        // Returns "112" when no city code has been stored; getSelectCityIdConf uses the same
        // default.
        return dbHelper.getString(KEY_CITYID_CONF, "112");
    }
    
    public void setSelectCityIdConf(String cityIdConf) {
        dbHelper.putString(KEY_SELECT_CITYID_CONF, cityIdConf);
    }
    
    public String getSelectCityIdConf() {
        return dbHelper.getString(KEY_SELECT_CITYID_CONF, "112");
    }
    
    public void setLoginTag(boolean tag) {
        dbHelper.putBoolean(KEY_LOGIN_TAG,tag);
    }
    
    public boolean getLoginTag() {
        // Reads false until setLoginTag(true) has been stored.
        return dbHelper.getBoolean(KEY_LOGIN_TAG, false);
    }
    
    public void setUserInfo(String userInfo) {
        dbHelper.putString(KEY_USER_INFO,userInfo);
    }
    
    public String getUserInfo() {
        return dbHelper.getString(KEY_USER_INFO, "");
    }
    
    public void setHttpAddress(String httpAddress) {
        dbHelper.putString(KEY_HTTP_ADDRESS,httpAddress);
    }
    
    public String getHttpAddress() {
        return dbHelper.getString(KEY_HTTP_ADDRESS, "");
    }
    
    public void setOauthUserInfo(String oatuhuserInfo){
        dbHelper.putString(KEY_OAUTH_USR_INFO, oatuhuserInfo);
    
    }
    
    public String getOauthUserInfo() {
        return dbHelper.getString(KEY_OAUTH_USR_INFO, "");
    }
    
    private PreferencesUtil(Context context){
        if (null == dbHelper) {
            // The helper is built on the application context taken from AppProfile.
            Context app = AppProfile.getContext().getApplicationContext();
            dbHelper = new PreferenceDatabase(app, DB_FILE_NAME, null, DB_VERSION);
        }
    }
    
    /**
     * Creates the instance on the first call only; once it exists, the context passed later has no
     * effect.
     */
    public static PreferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesUtil(context);
        }
        return instance;
    }
    
    public static PreferencesUtil getInstance() {
        if (instance == null) {
            instance = new PreferencesUtil(AppProfile.getContext());
        }
        return instance;
    }

	static class PreferenceDatabase extends SQLiteOpenHelper {
        /**
         * Number of open attempts that getReadableDatabase and getWritableDatabase make before
         * they return null.
         */
        private static final int MAX_CHANCE = 3;
        
        public PreferenceDatabase(Context context, String dbFileName, 
                SQLiteDatabase.CursorFactory factory, int version) {
            super(context, dbFileName, factory, version);
            SQLiteDatabase db = null;
            try {
            	// Opening eagerly here makes onCreate run at once for a new file; a failed open
            	// leaves db null and skips the table check.
            	db = getWritableDatabase();
            } catch (SQLiteException e) {
                e.printStackTrace();
            } 
            // Creates the table when the file already exists without it, a case onCreate does not
            // cover because it runs only for a new file.
            if (db != null && DatabaseUtils.tableExists(db, "preference") == false) {
                createTable(db);
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
        
        // Doubles single quotes so the text can be embedded in an SQL string literal
        private String escape(String text) {
            return text == null ? null : text.replace("'", "''");
        }
        
        /**
         * Writes one row. Because key is the primary key, insert or replace overwrites any earlier
         * value for the same key. Example: key kid with value a'b builds insert or replace into
         * preference(key, value) values('kid','a''b').
         */
        public void putString(String key, String value) {
            StringBuilder sql = new StringBuilder();
            sql.append("insert or replace into ");
            sql.append("preference");
            sql.append("(");
            sql.append("key").append(", value");
            sql.append(")");
            sql.append(" values");
            sql.append("('");
            sql.append(escape(key)).append("','");
            sql.append(escape(value));
            sql.append("')");
            
            SQLiteDatabase db = getWritableDatabase();
            // A null value deletes the row instead, since the value column is NOT NULL; a later
            // getString then returns the caller's default.
            if (value == null) {
                db.delete("preference", "key=?", new String[]{key});
                return;
            }
            DatabaseUtils.executeWithRetry(db, sql.toString());
        }
        
        /**
         * Returns the value of the first matching row, or def when the cursor is null, has no
         * rows, or reading it throws.
         */
        public String getString(String key, String def) {
            String value = null;
            StringBuilder sql = new StringBuilder();
            sql.append("select value from ").append("preference");
            sql.append(" where ").append("key").append("=");
            sql.append("'");
            sql.append(escape(key));
            sql.append("'");
            
            SQLiteDatabase db = getReadableDatabase();
            Cursor c = DatabaseUtils.rawQueryWithRetry(db, sql.toString());
            if (c != null) {
                try {
                    if ((c.getCount() > 0) && c.moveToNext()) {
                        value = c.getString(0);
                    }
                } catch(Exception ex) {   
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }
            // A stored value always wins over def, even when the stored text is empty.
            return value != null ? value : def;
        }
        

        public void putInt(String key, int value) {
            putString(key, String.valueOf(value));
        }
        
        /**
         * Example: stored "12" returns 12; stored "abc" or a missing row returns def.
         */
        public int getInt(String key, int def) {
            String value = getString(key, null);
            if (value != null) {
                try {
                    def = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                }
            }
            return def;
        }
        
        public void putLong(String key, long value) {
            putString(key, String.valueOf(value));
        }
        
        /**
         * Same as getInt but for long; getAKTime relies on this to return 0 when nothing is stored
         * or the text does not parse.
         */
        public long getLong(String key, long def) {
            String value = getString(key, null);
            if (value != null) {
                try {
                    def = Long.parseLong(value);
                } catch (NumberFormatException e) {
                }
            }
            return def;
        }
        
        /**
         * Booleans are stored as "1" or "0" through BooleanToString.
         */
        public void putBoolean(String key, boolean value) {
            String temp = BooleanToString(value);
            putString(key, temp);
        }
        
        /**
         * A missing row returns def; otherwise StringToBoolean decides and still falls back to def
         * for text it does not recognise.
         */
        public boolean getBoolean(String key, boolean def) {
            String value = getString(key, null);
            if (null != value) {
                boolean temp = StringToBoolean(value, def);
                return temp;
            }
            return def;
        }

        private void createTable(SQLiteDatabase db) {
            // IF NOT EXISTS lets both onCreate and the constructor call this without failing when
            // the table is already there.
            String sql = "CREATE TABLE IF NOT EXISTS preference (key varchar(50)  NOT NULL primary key,value TEXT  NOT NULL )";
           // For any non-null db the statement runs through SQLiteInstrumentation.execSQL.
           if(!(db instanceof SQLiteDatabase)){
               db.execSQL(sql);
           }else{
				SQLiteInstrumentation.execSQL( db, sql);
           }
        }
        private String BooleanToString(boolean bool) {
            return bool ? "1" : "0";
        }
        /**
         * Only the exact strings "0" and "1" are recognised. For example "true" or "01" returns
         * def.
         */
        private boolean StringToBoolean(String value, boolean def) {
            if (value.equals("0")) {
                return false;
            } else if (value.equals("1")) {
                return true;
            }
            return def;
        }

        /**
         * Tries up to MAX_CHANCE times and sleeps 30 ms after each lock error. Any other
         * SQLiteException stops the loop at once. Either way failure ends in null, not an
         * exception; three lock errors in a row cost about 90 ms.
         */
        @Override
        public SQLiteDatabase getReadableDatabase() {
            for (int i = 0; i < MAX_CHANCE; i++) {
                try {
                    SQLiteDatabase db = super.getReadableDatabase();
                    return db;
                } catch (SQLiteException se) {
                    if (DatabaseUtils.isLockedError(se)) {
                        SystemClock.sleep(30);
                    } else {
                        break;
                    }
                }
            }
            return null;
        }

        @Override
        public SQLiteDatabase getWritableDatabase() {
            for (int i = 0; i < MAX_CHANCE; i++) {
                try {
                    SQLiteDatabase db =  super.getWritableDatabase();
                    return db;
                } catch (SQLiteException se) {
                    if (DatabaseUtils.isLockedError(se)) {
                        SystemClock.sleep(30);
                    } else {
                        break;
                    }
                }
            }
            return null;
        }
        
    }
	/**
	 * The last-used phone, building and coordinates are kept as plain text, with an empty string
	 * as the default.
	 */
	public void setLastPhone(String LastPhone) {
		dbHelper.putString(KEY_LAST_PHONE, LastPhone);
	}
	
	public String getLastPhone() {
		return dbHelper.getString(KEY_LAST_PHONE, "");
	}
	
	public void setLastBuild(String LastBuild) {
		dbHelper.putString(KEY_LAST_BUILDING, LastBuild);
	}
	
	public String getLastBuild() {
		return dbHelper.getString(KEY_LAST_BUILDING, "");
	}

	/**
	 * Coordinates are stored as strings, so callers parse them themselves; nothing here checks
	 * their format.
	 */
	public void setLastlongitude(String longitude) {
		dbHelper.putString(KEY_LAST_LONGITUDE, longitude);
	}

	public void setLastlatitude(String latitude) {
		dbHelper.putString(KEY_LAST_LATITUDE, latitude);
	}
	public String getLastlatitude() {
		return dbHelper.getString(KEY_LAST_LATITUDE, "");
	}
	public String getLastlongitude() {
		return dbHelper.getString(KEY_LAST_LONGITUDE, "");
	}
}
