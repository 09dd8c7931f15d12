/*
 * Implements the picker's ImageEngine by decoding images itself. Both entry points go through
 * load, which records the uri per view, shows any placeholder, then decodes on a two-thread pool
 * and posts the bitmap back to the main thread. The result is applied only if the view still wants
 * that uri, so late or out-of-order decodes never overwrite a recycled view.
 */
package com.qx.edu.online.common.widget.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.zhihu.matisse.engine.ImageEngine;

import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片选择器的图片加载引擎
 * <p>Keeps its name from the Glide engine it replaces; it decodes with plain Android: the image
 * is read from the content resolver on a background thread, sampled down to about the asked size
 * and set on the view on the main thread. A view reused for another uri meanwhile keeps the
 * newer image.
 */
public class GlideLoadEngine implements ImageEngine {

    /**
     * Two background threads limit how many images decode at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    // 每个ImageView最后请求的uri（只在主线程读写）
    private static final Map<ImageView, Uri> PENDING = new WeakHashMap<>();

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        load(context, resize, resize, placeholder, imageView, uri);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        load(context, resizeX, resizeY, null, imageView, uri);
    }

    private void load(Context context, int width, int height, Drawable placeholder, ImageView imageView, Uri uri) {
        // Runs on the main thread, like every PENDING access. A later put for the same view
        // replaces the uri that the earlier task checks against.
        PENDING.put(imageView, uri);
        if (placeholder != null) {
            imageView.setImageDrawable(placeholder);
        }
        // The application context keeps the background task from holding an Activity.
        Context appContext = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            Bitmap bitmap = decode(appContext, uri, width, height);
            HANDLER.post(() -> {
                // A failed decode leaves the placeholder or earlier image in place.
                if (bitmap != null && uri.equals(PENDING.get(imageView))) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap decode(Context context, Uri uri, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size. The stream is then reopened because this one is
            // consumed.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // A requested size of 0 or less decodes at full size.
            if (width > 0 && height > 0) {
                // Doubles the sample while both halved sides still reach the target. A 4000x3000
                // image asked for 300x300 gives sample 8, decoding at 500x375.
                while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                    sample *= 2;
                }
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing or unreadable uri, yields null.
            return null;
        }
    }
}
