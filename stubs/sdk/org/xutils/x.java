/*
 * Stand-in for xUtils3 (org.xutils), which no registry serves: only the members this app calls.
 */
package org.xutils;

import android.app.Application;

import org.xutils.http.HttpManager;
import org.xutils.image.ImageManager;
import org.xutils.view.ViewInjector;

public final class x {

    private static Application app;
    private static final HttpManager http = new HttpManager();
    private static final ViewInjector view = new ViewInjector();
    private static final ImageManager image = new ImageManager();

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static HttpManager http() {
        return http;
    }

    public static ViewInjector view() {
        return view;
    }

    public static ImageManager image() {
        return image;
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
