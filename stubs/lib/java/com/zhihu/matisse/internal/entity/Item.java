// Stand-in for Matisse's Item (com.zhihu.matisse, not served here): one picked media item handed to filters.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {

    public final String mimeType;
    private final Uri mUri;

    public Item(Uri uri, String mimeType) {
        mUri = uri;
        this.mimeType = mimeType;
    }

    public Uri getContentUri() {
        return mUri;
    }
}
