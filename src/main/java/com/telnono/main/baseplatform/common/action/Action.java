/*
 * Contract for an action identified by an integer id.
 */
package com.telnono.main.baseplatform.common.action;

public interface Action {
    public int getId();
}
