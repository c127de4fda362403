// Stand-in for the SmartRefreshLayout 1.x library: what the layout tells its header and footer while pulling and working.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshIndicator {

    View getView();

    /**
     * The content is pulled by offset pixels; percent is that offset as a share of the distance
     * that starts the work (1 = reached); x is the finger's position across the layout.
     */
    void onPull(int offset, float percent, float x);

    /** Refresh (or load-more) has started (true) or finished (false). */
    void onActive(boolean active);
}
