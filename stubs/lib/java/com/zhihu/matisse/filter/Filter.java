// Stand-in for Matisse's Filter (com.zhihu.matisse, not served here): accepts or refuses picked items of some types.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    /** The types this filter looks at; items of other types pass untouched. */
    protected abstract Set<MimeType> constraintTypes();

    /** Null lets the item through; a cause refuses it. */
    public abstract IncapableCause filter(Context context, Item item);

    /**
     * Compares the item's stored type string; Matisse checks the type through the content resolver
     * instead.
     */
    public boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.toString().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
