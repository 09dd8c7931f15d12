// Stand-in for SmartRefreshLayout 1.x (not served here): a header shown above the content while pulling down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    View getView();

    void setPrimaryColors(int... colors);

    /**
     * Only the new state arrives here, while the library's state listener also receives the old
     * one.
     */
    void onStateChanged(RefreshLayout layout, RefreshState state);
}
