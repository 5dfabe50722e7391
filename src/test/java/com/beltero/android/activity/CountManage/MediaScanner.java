package com.beltero.android.activity.CountManage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.beltero.android.activity.Point.FakeMediaStore;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * The device's media store as its scanner, which Android asks (for an app targeting SDK 28) to index a
 * camera output file before the camera starts: it gives the file's own Uri back, so the camera writes to the file.
 */
public class MediaScanner extends FakeMediaStore {

    static void install() {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
        return out;
    }
}
