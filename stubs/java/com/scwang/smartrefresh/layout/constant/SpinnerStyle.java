// Stand-in for the SmartRefreshLayout 1.x library: how a header or footer shows while it is pulled into view.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** Slides in with the content at full size. */
    Translate,
    /** Grows with the pulled distance until fully revealed. */
    Scale
}
