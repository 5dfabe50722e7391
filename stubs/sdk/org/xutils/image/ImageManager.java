/*
 * Stand-in for xUtils3's image loading (x.image()): bind shows the loading drawable, then reads the
 * image (http:// through HttpURLConnection, otherwise a file path) and decodes, sizes, crops and rounds
 * it on a background thread, and shows it, or the failure drawable, on the main thread.
 */
package org.xutils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import org.xutils.http.HttpManager;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageManager {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "xUtils-image");
        thread.setDaemon(true);
        return thread;
    });
    /** The last address bound to each view (main thread only): a view reused for another address drops the older image. */
    private final Map<ImageView, String> bound = new WeakHashMap<>();

    public void bind(final ImageView view, final String url, final ImageOptions options) {
        bound.put(view, url);
        if (options.loadingDrawableId != 0) {
            view.setImageResource(options.loadingDrawableId);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = load(url, options);
            } catch (Exception e) {
                Log.e("xUtils", "image " + url, e);
            }
            final Bitmap image = bitmap;
            main.post(() -> {
                if (!Objects.equals(url, bound.get(view))) {
                    return;
                }
                bound.remove(view);
                if (image != null) {
                    view.setScaleType(options.scaleType);
                    view.setImageBitmap(image);
                } else if (options.failureDrawableId != 0) {
                    view.setImageResource(options.failureDrawableId);
                }
            });
        });
    }

    private static Bitmap load(String url, ImageOptions o) throws IOException {
        byte[] data;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try (InputStream in = HttpManager.connect("GET", new RequestParams(url)).getInputStream()) {
                data = HttpManager.readAll(in);
            }
        } else {
            try (InputStream in = new FileInputStream(url)) {
                data = HttpManager.readAll(in);
            }
        }
        // Target size: setSize, at most the screen; square and circular take the shorter side.
        DisplayMetrics screen = x.app().getResources().getDisplayMetrics();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            throw new IOException("not an image: " + url);
        }
        int tw = Math.min(o.width > 0 ? o.width : opts.outWidth, screen.widthPixels);
        int th = Math.min(o.height > 0 ? o.height : opts.outHeight, screen.heightPixels);
        boolean fill = o.crop || o.square || o.circular;
        if (o.square || o.circular) {
            tw = th = Math.min(tw, th);
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (opts.outWidth / (opts.inSampleSize * 2) >= tw && opts.outHeight / (opts.inSampleSize * 2) >= th) {
            opts.inSampleSize *= 2;
        }
        Bitmap src = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        if (src == null) {
            throw new IOException("not an image: " + url);
        }
        int w = src.getWidth();
        int h = src.getHeight();
        float scale;
        if (fill) {
            // Fill the target size and crop what stands over, centred.
            scale = Math.max((float) tw / w, (float) th / h);
        } else {
            // Fit the whole image into the target size, shrinking only.
            scale = Math.min(1f, Math.min((float) tw / w, (float) th / h));
            tw = Math.max(1, Math.round(w * scale));
            th = Math.max(1, Math.round(h * scale));
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((tw - w * scale) / 2f, (th - h * scale) / 2f);
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);
        Bitmap out = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (o.circular) {
            canvas.drawCircle(tw / 2f, th / 2f, tw / 2f, paint);
        } else {
            canvas.drawRoundRect(new RectF(0, 0, tw, th), o.radius, o.radius, paint);
        }
        return out;
    }
}
