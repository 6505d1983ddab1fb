/*
 * Stand-in for the xUtils 2.x fork, which no registry serves: only the members this app calls.
 */
package com.lidroid.xutils.db.table;

import java.util.LinkedHashMap;
import java.util.Map;

/** One result row of a DbModel query: column name to value as text. */
public class DbModel {
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public void add(String columnName, String value) {
        values.put(columnName, value);
    }

    public String getString(String columnName) {
        return values.get(columnName);
    }
}
