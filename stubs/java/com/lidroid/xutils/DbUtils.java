/*
 * Stand-in for the xUtils 2.x fork, which no registry serves: only the members this app calls.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps entity objects in an SQLite database of the app (android.database.sqlite). An entity
 * class maps to the table named by its {@link Table} annotation (else its class name with '_' for
 * '.'); each non-static, non-transient field of type String, a number or boolean maps to the
 * column named by its {@link Column} annotation (else the field name). A field whose column is
 * "id" or "_id" is the primary key; an int/long key is assigned by SQLite on save. A table is
 * created the first time its class is used. Every SQLite error is thrown as a DbException.
 */
public class DbUtils {
    private final SQLiteDatabase database;
    private final DaoConfig daoConfig;
    private final Set<String> checkedTables = new HashSet<String>();
    private boolean allowTransaction;
    private boolean debug;

    private DbUtils(Context context, String dbName) {
        this.daoConfig = new DaoConfig(dbName);
        this.database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context, dbName);
    }

    public DaoConfig getDaoConfig() {
        return daoConfig;
    }

    /** With it on, saveAll writes all entities in one transaction. */
    public void configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
    }

    /** With it on, the SQL text given to execQuery / execNonQuery / DbModel queries is logged. */
    public void configDebug(boolean debug) {
        this.debug = debug;
    }

    public void save(Object entity) throws DbException {
        try {
            Class<?> type = entity.getClass();
            createTableIfNotExist(type);
            Field id = idField(type);
            boolean autoId = id != null && isAutoIncrement(id);
            long rowId = database.insertOrThrow(tableName(type), null, values(entity, autoId, null));
            if (autoId) {
                setId(entity, id, rowId);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        if (allowTransaction) {
            database.beginTransaction();
        }
        try {
            for (Object entity : entities) {
                save(entity);
            }
            if (allowTransaction) {
                database.setTransactionSuccessful();
            }
        } finally {
            if (allowTransaction) {
                database.endTransaction();
            }
        }
    }

    /** Replaces the row with the entity's id when the id is set, else saves a new row. */
    public void saveOrUpdate(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        Field id = idField(type);
        Object idValue = id == null ? null : get(entity, id);
        if (idValue == null || (idValue instanceof Number && ((Number) idValue).longValue() == 0)) {
            save(entity);
            return;
        }
        try {
            createTableIfNotExist(type);
            database.replaceOrThrow(tableName(type), null, values(entity, false, null));
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Writes the named columns (all when none are named) of the row with the entity's id. */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        Class<?> type = entity.getClass();
        Field id = requireId(type);
        try {
            createTableIfNotExist(type);
            database.update(tableName(type), values(entity, true, updateColumnNames),
                    "\"" + columnName(id) + "\"=?", new String[]{String.valueOf(get(entity, id))});
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Writes the entity's named columns (all but the id when none are named) into the matching rows. */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        Class<?> type = entity.getClass();
        try {
            createTableIfNotExist(type);
            database.update(tableName(type), values(entity, true, updateColumnNames),
                    whereClause(whereBuilder), whereArgs(whereBuilder));
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void delete(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        Field id = requireId(type);
        try {
            createTableIfNotExist(type);
            database.delete(tableName(type), "\"" + columnName(id) + "\"=?", new String[]{String.valueOf(get(entity, id))});
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        try {
            createTableIfNotExist(entityType);
            database.delete(tableName(entityType), whereClause(whereBuilder), whereArgs(whereBuilder));
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(entityType, null, null);
    }

    public <T> List<T> findAll(Class<T> entityType, WhereBuilder whereBuilder) throws DbException {
        return query(entityType, whereBuilder, null);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) query(selector.getEntityType(), selector.getWhereBuilder(), null);
    }

    public <T> T findFirst(Class<T> entityType, WhereBuilder whereBuilder) throws DbException {
        List<T> list = query(entityType, whereBuilder, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<?> list = query(selector.getEntityType(), selector.getWhereBuilder(), "1");
        return list.isEmpty() ? null : (T) list.get(0);
    }

    public List<DbModel> findDbModelAll(SqlInfo sqlInfo) throws DbException {
        List<DbModel> models = new ArrayList<DbModel>();
        Cursor cursor = execQuery(sqlInfo.getSql());
        try {
            while (cursor.moveToNext()) {
                DbModel model = new DbModel();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    model.add(cursor.getColumnName(i), cursor.getString(i));
                }
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    public List<DbModel> findDbModelAll(DbModelSelector selector) throws DbException {
        return findDbModelAll(selector.getSqlInfo());
    }

    public DbModel findDbModelFirst(SqlInfo sqlInfo) throws DbException {
        List<DbModel> models = findDbModelAll(sqlInfo);
        return models.isEmpty() ? null : models.get(0);
    }

    public DbModel findDbModelFirst(DbModelSelector selector) throws DbException {
        return findDbModelFirst(selector.getSqlInfo());
    }

    public Cursor execQuery(String sql) throws DbException {
        debugSql(sql);
        try {
            return database.rawQuery(sql, null);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void execNonQuery(String sql) throws DbException {
        debugSql(sql);
        try {
            database.execSQL(sql);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private <T> List<T> query(Class<T> entityType, WhereBuilder whereBuilder, String limit) throws DbException {
        List<T> list = new ArrayList<T>();
        try {
            createTableIfNotExist(entityType);
            Cursor cursor = database.query(tableName(entityType), null, whereClause(whereBuilder),
                    whereArgs(whereBuilder), null, null, null, limit);
            try {
                while (cursor.moveToNext()) {
                    list.add(read(entityType, cursor));
                }
            } finally {
                cursor.close();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
        return list;
    }

    private void debugSql(String sql) {
        if (debug) {
            LogUtils.d(sql);
        }
    }

    private static String whereClause(WhereBuilder whereBuilder) {
        return whereBuilder == null ? null : whereBuilder.getWhereClause();
    }

    private static String[] whereArgs(WhereBuilder whereBuilder) {
        return whereBuilder == null ? null : whereBuilder.getWhereArgs();
    }

    // ---- mapping of entity classes ----

    private synchronized void createTableIfNotExist(Class<?> type) {
        String table = tableName(type);
        if (checkedTables.contains(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (");
        boolean first = true;
        for (Field field : columns(type)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append('"').append(columnName(field)).append("\" ").append(sqlType(field.getType()));
            if (isId(field)) {
                sql.append(isAutoIncrement(field) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        sql.append(')');
        database.execSQL(sql.toString());
        checkedTables.add(table);
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        if (table != null && table.name().length() > 0) {
            return table.name();
        }
        return type.getName().replace('.', '_').replace('$', '_');
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        if (column != null && column.column().length() > 0) {
            return column.column();
        }
        return field.getName();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isId(Field field) {
        String name = columnName(field);
        return "id".equals(name) || "_id".equals(name);
    }

    private static Field idField(Class<?> type) {
        for (Field field : columns(type)) {
            if (isId(field)) {
                return field;
            }
        }
        return null;
    }

    private static Field requireId(Class<?> type) throws DbException {
        Field id = idField(type);
        if (id == null) {
            throw new DbException(type.getName() + " has no id column");
        }
        return id;
    }

    private static boolean isAutoIncrement(Field field) {
        Class<?> t = field.getType();
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return null;
    }

    /** The entity's column values; the id is left out when skipId, only the named columns when some are named. */
    private static ContentValues values(Object entity, boolean skipId, String[] onlyColumns) {
        List<String> only = onlyColumns == null || onlyColumns.length == 0 ? null : Arrays.asList(onlyColumns);
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            String name = columnName(field);
            if ((skipId && isId(field)) || (only != null && !only.contains(name))) {
                continue;
            }
            Object value = get(entity, field);
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof String) {
                values.put(name, (String) value);
            } else if (value instanceof Boolean) {
                values.put(name, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(name, ((Number) value).doubleValue());
            } else {
                values.put(name, ((Number) value).longValue());
            }
        }
        return values;
    }

    private static <T> T read(Class<T> type, Cursor cursor) throws DbException {
        T entity;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            entity = constructor.newInstance();
        } catch (Exception e) {
            throw new DbException(e);
        }
        for (Field field : columns(type)) {
            int index = cursor.getColumnIndex(columnName(field));
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> t = field.getType();
            Object value;
            if (t == String.class) {
                value = cursor.getString(index);
            } else if (t == int.class || t == Integer.class) {
                value = cursor.getInt(index);
            } else if (t == long.class || t == Long.class) {
                value = cursor.getLong(index);
            } else if (t == short.class || t == Short.class) {
                value = cursor.getShort(index);
            } else if (t == byte.class || t == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (t == boolean.class || t == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (t == double.class || t == Double.class) {
                value = cursor.getDouble(index);
            } else {
                value = cursor.getFloat(index);
            }
            set(entity, field, value);
        }
        return entity;
    }

    private static void setId(Object entity, Field id, long rowId) {
        Class<?> t = id.getType();
        set(entity, id, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
    }

    private static Object get(Object entity, Field field) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object entity, Field field, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The database this DbUtils works on. */
    public static class DaoConfig {
        private final String dbName;
        private int dbVersion = 1;

        DaoConfig(String dbName) {
            this.dbName = dbName;
        }

        public String getDbName() {
            return dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }
}
