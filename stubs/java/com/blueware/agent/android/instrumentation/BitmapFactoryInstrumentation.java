/*
 * Stand-in for the Blueware APM agent (com.blueware.agent.android), which no registry serves: only
 * the members this app calls.
 * Without the agent this is the plain BitmapFactory call.
 */
package com.blueware.agent.android.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapFactoryInstrumentation {
    public static Bitmap decodeResource(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }
}
