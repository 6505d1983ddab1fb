/*
 * Stand-in for the xUtils 2.x fork, which no registry serves: only the members this app calls.
 */
package com.lidroid.xutils.db.sqlite;

/** Which rows of an entity's table DbUtils.findFirst / findAll read. */
public class Selector {
    private final Class<?> entityType;
    private WhereBuilder whereBuilder;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /** Keeps the rows whose column compares to value with op ("=", "<", ...). */
    public Selector where(String columnName, String op, Object value) {
        this.whereBuilder = new WhereBuilder(columnName, op, value);
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }
}
