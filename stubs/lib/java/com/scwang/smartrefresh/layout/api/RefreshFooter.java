// Stand-in for SmartRefreshLayout 1.x (not served here): a footer shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    View getView();

    void setPrimaryColors(int... colors);

    /**
     * Only the new state arrives here, while the library's state listener also receives the old
     * one.
     */
    void onStateChanged(RefreshLayout layout, RefreshState state);

    /** Shows (or clears) the "no more data" text. */
    void setNoMoreData(boolean noMoreData);
}
