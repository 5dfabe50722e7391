package com.beltero.android.activity.Point;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * The device's media index as the pickers query it: every file in the folder is an audio file or a
 * video file (by its name), with its path (DATA) and title.
 */
public class FakeMediaStore extends ContentProvider {

    static File folder;

    static void install(File mediaFolder) {
        folder = mediaFolder;
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        boolean video = uri.getPath().contains("/video/");
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File f : folder.listFiles()) {
            if (f.getName().endsWith(".mp4") == video) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = projection[i].equals(MediaStore.MediaColumns.DATA) ? f.getPath() : f.getName();
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
