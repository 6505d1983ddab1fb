/*
 * Stand-in for the Easemob IM SDK 2.x (com.easemob), which no registry serves: only the members this
 * app calls.
 */
package com.easemob.exceptions;

/** An IM operation failed, e.g. a message attribute that is not set was read. */
public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
