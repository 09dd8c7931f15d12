// Stand-in for Matisse's SelectionCreator (com.zhihu.matisse, not served here): the options of one pick, sent on as a system picker intent.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The system picker draws its own screen, so the options of Matisse's own gallery (theme,
 * countable, orientation, thumbnail scale, image engine, camera capture) are accepted and have no
 * effect; the media types, the limit and the filters are applied.
 */
public final class SelectionCreator {

    private final Activity mActivity;
    final Context mContext;
    private final Set<MimeType> mMimeTypes;
    final List<Filter> mFilters = new ArrayList<>();
    int mMaxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mMimeTypes = mimeTypes;
    }

    boolean accepts(String mimeType) {
        for (MimeType type : mMimeTypes) {
            if (type.toString().equals(mimeType)) {
                return true;
            }
        }
        return false;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /**
     * Values below 1 are raised to 1 here, whereas Matisse throws IllegalArgumentException for
     * them.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = Math.max(1, maxSelectable);
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        mFilters.add(filter);
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /** Opens the system picker; the result comes back to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        String[] types = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType type : mMimeTypes) {
            types[i++] = type.toString();
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (pick.resolveActivity(mActivity.getPackageManager()) != null) {
                intent = pick;
            }
        }
        Matisse.sLastSelection = this;
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w("Matisse", "no image picker installed", e);
        }
    }
}
