/*
 * Stand-in for xUtils3 (org.xutils), which no registry serves: only the members this app calls.
 */
package org.xutils;

import android.app.Application;

public final class x {

    private static Application app;

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
