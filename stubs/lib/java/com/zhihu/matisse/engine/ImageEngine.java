// Stand-in for Matisse's ImageEngine (com.zhihu.matisse, not served here): how the picker loads its thumbnails and previews.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Matisse's engine also has GIF loading methods, which this stub leaves out.
 */
public interface ImageEngine {

    /** Loads a square thumbnail of {@code resize} pixels, showing {@code placeholder} until it is ready. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** Loads a full image scaled to at most {@code resizeX} x {@code resizeY}. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
