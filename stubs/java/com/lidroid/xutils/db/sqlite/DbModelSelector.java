/*
 * Stand-in for the xUtils 2.x fork, which no registry serves: only the members this app calls.
 */
package com.lidroid.xutils.db.sqlite;

/** A query whose rows DbUtils returns as DbModels. */
public class DbModelSelector {
    private final SqlInfo sqlInfo;

    public DbModelSelector(SqlInfo sqlInfo) {
        this.sqlInfo = sqlInfo;
    }

    public SqlInfo getSqlInfo() {
        return sqlInfo;
    }
}
