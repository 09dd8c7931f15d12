// Stand-in for SmartRefreshLayout 1.x (not served here): builds the footer of every layout without one in XML.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
