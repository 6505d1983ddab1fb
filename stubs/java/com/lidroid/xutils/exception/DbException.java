/*
 * Stand-in for the xUtils 2.x fork, which no registry serves: only the members this app calls.
 */
package com.lidroid.xutils.exception;

/** A DbUtils operation failed; the SQLite error is the cause. */
public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
