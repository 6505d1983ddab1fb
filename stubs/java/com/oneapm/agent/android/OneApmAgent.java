/*
 * Stand-in for the OneAPM Android agent (com.oneapm.agent.android), which no registry serves: only
 * the members this app calls. There is no APM service here, so start() reports nothing anywhere.
 */
package com.oneapm.agent.android;

import android.content.Context;

public class OneApmAgent {

    private OneApmAgent() {
    }

    public static OneApmAgent init(Context context) {
        return new OneApmAgent();
    }

    public OneApmAgent setToken(String token) {
        return this;
    }

    public void start() {
    }
}
