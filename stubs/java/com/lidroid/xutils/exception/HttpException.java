/*
 * Stand-in for the xUtils 2.x fork, which no registry serves: only the members this app calls.
 */
package com.lidroid.xutils.exception;

/**
 * A request that failed: the exception code is the HTTP status of the answer, or 0 when no answer
 * came (no connection, timeout, I/O error).
 */
public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
