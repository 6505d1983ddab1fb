/*
 * Stand-in for the Blueware APM agent (com.blueware.agent.android), which no registry serves: only
 * the members this app calls.
 * Marks a traced class; it asks for nothing.
 */
package com.blueware.agent.android.api.v2;

public interface TraceFieldInterface {
}
