/*
 * Abstract base for Action implementations; it adds no members.
 */
package com.telnono.main.baseplatform.common.action;

public abstract class AbstractAction implements Action{
}
