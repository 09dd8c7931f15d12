// Stand-in for Matisse (com.zhihu.matisse, not served here): picks images through the system picker and reads its result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {

    private static final String TAG = "Matisse";

    /** The last selection sent to the picker; its types, filters and limit apply to the result. */
    static SelectionCreator sLastSelection;

    private final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * mediaTypeExclusive is ignored here; in Matisse it stops images and videos from being picked
     * together.
     */
    public SelectionCreator choose(java.util.Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(mActivity, mimeTypes);
    }

    /** The picked items of a result intent, those refused by the selection's filters left out. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> picked = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    picked.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        SelectionCreator selection = sLastSelection;
        if (selection == null) {
            return picked;
        }
        Context context = selection.mContext;
        List<Uri> accepted = new ArrayList<>();
        for (Uri uri : picked) {
            if (accepted.size() >= selection.mMaxSelectable) {
                break;
            }
            String mimeType = typeOf(context, uri);
            if (mimeType != null && !selection.accepts(mimeType)) {
                Log.w(TAG, "not a chosen type: " + uri + " " + mimeType);
                continue;
            }
            Item item = new Item(uri, mimeType);
            IncapableCause cause = null;
            for (Filter filter : selection.mFilters) {
                if (filter.needFiltering(context, item)) {
                    cause = filter.filter(context, item);
                    if (cause != null) {
                        break;
                    }
                }
            }
            if (cause != null) {
                Log.w(TAG, "refused " + uri + ": " + cause.getMessage());
                continue;
            }
            accepted.add(uri);
        }
        return accepted;
    }

    private static String typeOf(Context context, Uri uri) {
        try {
            return context.getContentResolver().getType(uri);
        } catch (RuntimeException e) {
            // A provider that does not know the item; its type stays unknown.
            return null;
        }
    }
}
