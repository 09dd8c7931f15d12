// Stand-in for SmartRefreshLayout 1.x (not served here): the states of a pull-to-refresh / load-more gesture.
package com.scwang.smartrefresh.layout.constant;

/**
 * Fewer states than the library's enum, which also has cancelled, released and two-level states.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
