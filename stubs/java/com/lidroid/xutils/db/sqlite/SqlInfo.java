/*
 * Stand-in for the xUtils 2.x fork, which no registry serves: only the members this app calls.
 */
package com.lidroid.xutils.db.sqlite;

/** An SQL statement for DbUtils' DbModel queries. */
public class SqlInfo {
    private final String sql;

    public SqlInfo(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }
}
