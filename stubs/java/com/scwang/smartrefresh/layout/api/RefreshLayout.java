// Stand-in for the SmartRefreshLayout 1.x library: the layout as its refresh and load-more listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the running refresh and hides the header. */
    void finishRefresh();

    /** Ends the running load-more and hides the footer. */
    void finishLoadMore();
}
