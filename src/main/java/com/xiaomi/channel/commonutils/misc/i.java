/*
 * Stands in for the Xiaomi push SDK class that j (the Handler beside this file) works for; the SDK
 * is not served by any registry. Only the members j uses.
 */
package com.xiaomi.channel.commonutils.misc;

public class i {

    /**
     * A task run in two steps on j's looper: message 0 runs a(), message 1 runs c().
     */
    public static abstract class b {
        public abstract void a();

        public abstract void c();
    }
}
