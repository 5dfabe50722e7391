/*
 * String-keyed Bitmap cache; callers of put must handle IOException.
 */
package com.beltero.android.interfaces;

import android.graphics.Bitmap;

import java.io.IOException;

public interface ImageCache {
    Bitmap get(String key);

    void put(String key, Bitmap bitmap) throws IOException;
}
