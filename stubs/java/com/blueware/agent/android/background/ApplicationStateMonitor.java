/*
 * Stand-in for the Blueware APM agent (com.blueware.agent.android), which no registry serves: only
 * the members this app calls.
 * There is no APM service here, so the start/stop events are reported nowhere.
 */
package com.blueware.agent.android.background;

public class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted() {
    }

    public void activityStopped() {
    }
}
