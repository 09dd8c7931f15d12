// Stand-in for CompressHelper (com.nanchen, not served here): shrinks an image file to a JPEG copy in the cache dir.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Decodes the image at most {@value #MAX_WIDTH} x {@value #MAX_HEIGHT} (keeping its aspect ratio,
 * upright by its EXIF orientation) and writes it as a JPEG of quality {@value #QUALITY} to
 * {@code <cache dir>/CompressHelper/<name>.jpg}. A file that cannot be decoded as an image is
 * returned as it is.
 */
public class CompressHelper {

    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 960;
    private static final int QUALITY = 80;

    private static volatile CompressHelper sDefault;

    private final File mDestinationDir;

    private CompressHelper(Context context) {
        mDestinationDir = new File(context.getCacheDir(), "CompressHelper");
    }

    public static CompressHelper getDefault(Context context) {
        if (sDefault == null) {
            synchronized (CompressHelper.class) {
                if (sDefault == null) {
                    sDefault = new CompressHelper(context.getApplicationContext());
                }
            }
        }
        return sDefault;
    }

    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        int rotation = rotationOf(file);
        boolean sideways = rotation == 90 || rotation == 270;
        int width = sideways ? options.outHeight : options.outWidth;
        int height = sideways ? options.outWidth : options.outHeight;
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / width, (float) MAX_HEIGHT / height));

        int sample = 1;
        while (width / (sample * 2) >= width * scale && height / (sample * 2) >= height * scale) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        int sampledWidth = sideways ? bitmap.getHeight() : bitmap.getWidth();
        float finalScale = Math.min(1f, width * scale / sampledWidth);
        if (finalScale < 1f || rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(finalScale, finalScale);
            matrix.postRotate(rotation);
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }

        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(mDestinationDir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        if (!mDestinationDir.isDirectory() && !mDestinationDir.mkdirs()) {
            bitmap.recycle();
            return file;
        }
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } catch (IOException e) {
            return file;
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private static int rotationOf(File file) {
        try {
            switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
