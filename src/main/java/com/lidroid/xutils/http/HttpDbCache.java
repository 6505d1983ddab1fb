/*
 * Reads and writes DBCache rows through a DbUtils database, keyed by urlKey. Both db and
 * dbCacheConfig must be set through their setters before getDbCache or saveDbCache, since each of
 * those first calls check. Reads can drop an entry older than the config's frequency, and writes
 * stamp the current time and then either update the existing row for the key or insert a new one.
 */
package com.lidroid.xutils.http;

import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.cache.entity.DBCache;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

/**
 * 数据库缓存类
 */
public class HttpDbCache {
    private DbUtils db;
    private DBCacheConfig dbCacheConfig;

    public HttpDbCache() {

    }


    /**
     * Throws IllegalArgumentException when either dependency is missing, so callers see an
     * exception rather than a false return.
     */
    public boolean check() {
        if (this.db == null || this.dbCacheConfig == null)
            throw new IllegalArgumentException("db 不能为空");
        return true;
    }

    public DbUtils getDb() {
        return db;
    }

    /**
     * 获取缓存的实体类
     *
     * @param isCheckFrequency 是否查看频率,如果为false，将忽略频率检测
     * @param url              请求的url
     */
    public DBCache getDbCache(String urlKey, boolean isCheckFrequency, String url) {
        if (!check()) {
            return null;
        }
        DBCache dbCache = null;
        try {
            dbCache = db.findFirst(Selector.from(DBCache.class).where("urlKey", "=", (Object) urlKey));
        } catch (DbException e) {
            e.printStackTrace();
            LogUtils.d("message" + e.getMessage());
        }
        // An entry expires when its age exceeds the frequency: with the 12-hour default, an entry
        // written 13 hours ago comes back as null, while passing false for isCheckFrequency keeps
        // it.
        if (dbCache != null && isCheckFrequency && System.currentTimeMillis() - dbCache.getInTime() > this.dbCacheConfig.getFrequency(url)) {
            dbCache = null;
        }
        return dbCache;
    }

    public DBCacheConfig getDbCacheConfig() {
        return dbCacheConfig;
    }

    public void saveDbCache(DBCache dbCache, String url) {
        if (!check()) {
            return;
        }
        if (!this.dbCacheConfig.isCache(url)) {
            return;
        }
        DBCache oldDBCache = null;
        try {
            Log.e("cache","urlkey:"+dbCache.getUrlKey());
            oldDBCache = db.findFirst(Selector.from(DBCache.class).where("urlKey", "=", dbCache.getUrlKey()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        dbCache.setInTime(System.currentTimeMillis());
        // Reusing the old id makes update overwrite only value and inTime of the existing row, so
        // each urlKey keeps a single row.
        if (oldDBCache != null) {
            dbCache.setId(oldDBCache.getId());
            Log.e("cache","dbCache: not null");
            try {
                db.update(dbCache, "value","inTime");
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("cache","dbCache: null");
            try {
                db.save(dbCache);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public void setDb(DbUtils db) {
        this.db = db;
    }

    public void setDbCacheConfig(DBCacheConfig dbCacheConfig) {
        this.dbCacheConfig = dbCacheConfig;
    }
}
