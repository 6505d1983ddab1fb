/*
 * Stand-in for the xUtils 2.x fork, which no registry serves: only the members this app calls.
 */
package com.lidroid.xutils.db.sqlite;

/**
 * A WHERE condition for DbUtils: the clause with ? placeholders and the values bound to them.
 */
public class WhereBuilder {
    private final String whereClause;
    private final String[] whereArgs;

    WhereBuilder(String columnName, String op, Object value) {
        if (value == null) {
            this.whereClause = "\"" + columnName + "\"" + ("=".equals(op) ? " IS NULL" : " IS NOT NULL");
            this.whereArgs = new String[0];
        } else {
            this.whereClause = "\"" + columnName + "\" " + op + " ?";
            this.whereArgs = new String[]{String.valueOf(value)};
        }
    }

    public String getWhereClause() {
        return whereClause;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }
}
