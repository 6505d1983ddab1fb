/*
 * Wraps an xUtils DbUtils instance behind a process-wide singleton whose database file is picked
 * per name. getInstance takes the user token from PreferencesUtil or an explicit name, appends
 * ".db", and falls back to xutils.db when the name is empty. The DbUtils object sits in a static
 * field, so every DBHelperUtils method works on whichever database was selected last, and asking
 * for another name replaces it. Every data method catches the library's exceptions and prints
 * them; those with a result then return a fallback such as false, null or an empty list.
 */
package com.telnono.main.baseplatform.dao;

import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.telnono.main.baseplatform.Application.AppProfile;
import com.telnono.main.baseplatform.config.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class DBHelperUtils {
    private static  int dbVersion = 1; //数据库版本号
    private static  String suffix = ".db"; //数据库文件后缀名     
    private static  String prefix ="db";    
    private static  String dbName = "xutils";     
    private static  String defaultDbName = "xutils";     
    /**
     * Shared by all instances. It is replaced when getInstance sees a different database name and
     * set to null by clear.
     */
    private static DbUtils dbUtils = null;  
    private static DBHelperUtils dbHelperUtils = null;
	
    /**
     * 修改数据库名字
     * */
    public static void init(String name){
    	// Stores the name and drops the singleton, so the next getInstance builds a new DbUtils.
    	dbName = name;
    	DBHelperUtils.init();
    }
    
    public static void init(){
    	// Dropping the singleton forces the next getInstance to create a fresh DbUtils even when
    	// the name has not changed.
    	dbHelperUtils = null;
    }
	
    public static DBHelperUtils getInstance(){
    	// Example: token abc selects abc.db; an empty token selects xutils.db.
    	String dbName = PreferencesUtil.getInstance().getKeyUserToken();
    	if(dbName.equals("")){
    		dbName = defaultDbName;
    	}
		// Rebuilds when there is no singleton yet or the open database name differs, for example
		// after the stored user token changes.
		if(dbHelperUtils==null||!dbUtils.getDaoConfig().getDbName().equals(getDB(dbName))){
			dbUtils = DbUtils.create(AppProfile.getContext(), getDB(dbName));
			// Each new DbUtils gets version dbVersion, with transactions allowed and debug mode
			// on.
			dbUtils.getDaoConfig().setDbVersion(dbVersion);
			dbUtils.configAllowTransaction(true);
			dbUtils.configDebug(true);
			dbHelperUtils = new DBHelperUtils();
		}
    	return dbHelperUtils;
    }
    
    /**
     * Same selection as the no-argument form, but the caller supplies the name instead of the user
     * token.
     */
    public static DBHelperUtils getInstance(String db){
    	if(db.equals("")){
    		db = defaultDbName;
    	}
		if(dbHelperUtils==null||!dbUtils.getDaoConfig().getDbName().equals(getDB(db))){
			dbUtils = DbUtils.create(AppProfile.getContext(), getDB(db));
			dbUtils.getDaoConfig().setDbVersion(dbVersion);
			dbUtils.configAllowTransaction(true);
			dbUtils.configDebug(true);
			dbHelperUtils = new DBHelperUtils();
		}
    	return dbHelperUtils;
    }
    
    private static String getDB(String dbName){
    	String db = dbName+suffix;
    	return db;
    }
    
    /**
     * Returns true only when the library call finishes without a DbException.
     */
    public <T> boolean save(T t){
    	boolean issuccess = false;
    	try {
    		dbUtils.save(t);
    		issuccess = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
    	return issuccess;
    }
    
    public void saveAll(List<?> entities){
    	try {
    		dbUtils.saveAll(entities);
		} catch (DbException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * On DbException the empty list made at the start is returned; otherwise whatever findAll
     * returns is passed through unchanged.
     */
    public <T> List<? extends Object> getAll(Class<T> entityType){
		List<? extends T> list = new ArrayList<T>();
		try {
			list = dbUtils.findAll(entityType);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
    }
     
    /**
     * Goes through saveOrUpdate and returns false only on DbException.
     */
    public <T> boolean update(T t){
    	boolean result = true;
    	try {
			dbUtils.saveOrUpdate(t);
		} catch (DbException e) {
			e.printStackTrace();
			result = false;
		}
    	return result;
    }
    
    public <T> List<? extends Object> getAllBySelector(Selector selector){
    	List<? extends T> list = new ArrayList<T>();
    	try {
			list = dbUtils.findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
    	return list;
    }
    
    /**
     * A null result from findAll becomes an empty list, so callers can iterate without a null
     * check; a DbException also leaves the initial empty list.
     */
    public <T> List<? extends T> getAllByQuery(Selector selector){
    	List<? extends T> list = new ArrayList<T>();
    	try {
			list = dbUtils.findAll(selector);
			if(list==null){
				return new ArrayList<T>();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
    	return list;
    }
    
    public <T> List<? extends T> getAllByQuery(Class<T> entityType,WhereBuilder wb){
    	List<? extends T> list = new ArrayList<T>();
    	try {
			list = dbUtils.findAll(entityType,wb);
			if(list==null){
				return new ArrayList<T>();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
    	return list;
    }
    
    public <T> List<? extends T> getAllByQueryBySel(Selector sel){
    	List<? extends T> list = new ArrayList<T>();
    	try {
			list = dbUtils.findAll(sel);
			if(list==null){
				return new ArrayList<T>();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
    	return list;
    }
    
    /**
     * Returns null on DbException, or whatever findFirst returned.
     */
    public <T> T  getFirstByQuery(Class<T> entityType,WhereBuilder wb){
    	T t = null;
    	try {
    		t = dbUtils.findFirst(entityType, wb);
		} catch (DbException e) {
			e.printStackTrace();
		}
    	return t;
    }
    
    public <T> T  getFirstByQuery(Selector sel){
    	T t = null;
    	try {
    		t = dbUtils.findFirst(sel);
		} catch (DbException e) {
			e.printStackTrace();
		}
    	return t;
    }

    public List<DbModel> queryDbModelAll(DbModelSelector selector){
    	List<DbModel> dbModels = new ArrayList<DbModel>();
    	try {
			 dbModels = dbUtils.findDbModelAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
    	return dbModels;
    }
    
    /**
     * On DbException the new empty DbModel made at the start is returned; otherwise the library's
     * result is passed through.
     */
    public DbModel queryDbModelFrist(DbModelSelector selector){
    	DbModel dbModel = new DbModel();
    	try {
			dbModel = dbUtils.findDbModelFirst(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
    	return dbModel;
    }
    
    /**
     * Wraps the raw SQL in an SqlInfo and returns null on DbException.
     */
    public DbModel queryDbModelFrist(String sql){
    	SqlInfo sqlinfo = new SqlInfo(sql);
    	DbModel dbModel = null;
    	try {
			dbModel = dbUtils.findDbModelFirst(sqlinfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
    	return dbModel;
    }
    
    public List<DbModel> querDbModelsAll(SqlInfo sqlInfo){
    	List<DbModel> dbModels = new ArrayList<DbModel>();
    	try {
			dbModels = dbUtils.findDbModelAll(sqlInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
    	return dbModels;
    }
        
    /**
     * Returns false only when the library throws DbException.
     */
    public <T> boolean delete(T t){
    	boolean result = true;
    	try {
			dbUtils.delete(t);
		} catch (DbException e) {
			e.printStackTrace();
			result = false;
		}
    	return result;
    }
    
    public <T> boolean deleteAll(Class<T> entityType){
    	boolean result = true;
    	try {
			dbUtils.deleteAll(entityType);
		} catch (DbException e) {
			e.printStackTrace();
			result = false;
		}
    	return result;
    }
    
    /**
     * Does the same delete as delete(Class, WhereBuilder) but reports failure as false.
     */
    public <T> boolean delAllByWb(Class<T> entityType,WhereBuilder wb){
    	boolean result = true;
    	try {
			dbUtils.delete(entityType, wb);
		} catch (DbException e) {
			e.printStackTrace();
			result = false;
		}
    	return result;
    }
    
    public <T> void  delete(Class<T> entityType,WhereBuilder wb){
    	try {
			dbUtils.delete(entityType, wb);
		} catch (DbException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Returns the cursor still open; this method never closes it, so the caller must. Returns null
     * on DbException.
     */
    public Cursor execQuery(String sql){
    	Cursor cursor = null;
    	try {
			cursor = dbUtils.execQuery(sql);
		} catch (DbException e) {
			e.printStackTrace();
		}
    	return cursor;
    }
    
    /**
     * Catches Throwable, not just DbException, so no error from the statement reaches the caller.
     */
    public void execNonQuery(String sql){
    	try {
			dbUtils.execNonQuery(sql);
		} catch (Throwable e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Only the named columns are written for rows that match whereBuilder; a failure is printed
     * and dropped.
     */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames){
    	try {
			dbUtils.update(entity, whereBuilder, updateColumnNames);
		} catch (DbException e) {
			e.printStackTrace();
		}
    }
    /**
     * Nulls both statics, so the next getInstance opens the database again.
     */
    public static void clear(){
    	dbUtils = null;
    	dbHelperUtils = null;
    }
}
