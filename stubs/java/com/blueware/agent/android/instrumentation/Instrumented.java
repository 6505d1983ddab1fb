/*
 * Stand-in for the Blueware APM agent (com.blueware.agent.android), which no registry serves: only
 * the members this app calls.
 * Marks a class the agent instruments; nothing reads it here.
 */
package com.blueware.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Instrumented {
}
