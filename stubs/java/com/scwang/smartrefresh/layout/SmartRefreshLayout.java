// Stand-in for the SmartRefreshLayout 1.x library: a layout around one content view where pulling down refreshes and pulling up at the end loads more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshIndicator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The content is the child declared in XML. A pull down while the content is at its top reveals
 * the header; released past half the header's height it starts a refresh, which lasts until
 * {@link #finishRefresh()}. A pull up while the content is at its end does the same with the
 * footer and load-more. Each gesture is enabled by setting its listener.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    /**
     * Header and footer heights are fixed here at 160 and 120 dp; the library's defaults are 100
     * dp for the header and 60 dp for the footer, and it lets both be changed.
     */
    private static final int HEADER_HEIGHT_DP = 160;
    private static final int FOOTER_HEIGHT_DP = 120;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private final int touchSlop;
    private RefreshIndicator header;
    private RefreshIndicator footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = STATE_IDLE;
    /** Positive while the header shows, negative while the footer shows. */
    private int offset;
    private float downY;
    private float lastX;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshHeader(new BezierRadarHeader(context));
        setRefreshFooter(new BallPulseFooter(context));
    }

    public void setRefreshHeader(RefreshIndicator header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, dp(HEADER_HEIGHT_DP)));
    }

    public void setRefreshFooter(RefreshIndicator footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, dp(FOOTER_HEIGHT_DP)));
    }

    /**
     * In this stub a pull down does nothing until a refresh listener is set; the library enables
     * refresh by default, with or without a listener.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_IDLE;
            header.onActive(false);
            animateTo(0);
        }
    }

    @Override
    public void finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
            footer.onActive(false);
            animateTo(0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header.getView() && child != footer.getView()) {
                content = child;
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        int width = content == null ? 0 : content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int height = content == null ? 0 : content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        View headerView = header.getView();
        headerView.layout(0, -headerView.getMeasuredHeight(), width, 0);
        View footerView = footer.getView();
        footerView.layout(0, height, width, height + footerView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastX = ev.getX();
                return false;
            case MotionEvent.ACTION_MOVE:
                return state == STATE_IDLE && startPull(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastX = ev.getX();
                return refreshListener != null || loadMoreListener != null;
            case MotionEvent.ACTION_MOVE:
                lastX = ev.getX();
                if (state == STATE_IDLE) {
                    startPull(ev.getY() - downY);
                }
                int pulled = (int) ((ev.getY() - downY) * DRAG_RATE);
                if (state == STATE_PULL_DOWN) {
                    // The pull stops at the header's full height here; the library lets it go
                    // further, up to a multiple of that height set by its max drag rate.
                    moveTo(Math.min(Math.max(pulled, 0), dp(HEADER_HEIGHT_DP)));
                } else if (state == STATE_PULL_UP) {
                    moveTo(Math.max(Math.min(pulled, 0), -dp(FOOTER_HEIGHT_DP)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    /** Begins a pull in the direction of dy if that gesture is enabled and the content is at that edge. */
    private boolean startPull(float dy) {
        if (content == null) {
            return false;
        }
        if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
            state = STATE_PULL_DOWN;
            downY += touchSlop;
        } else if (dy < -touchSlop && loadMoreListener != null && !content.canScrollVertically(1)) {
            state = STATE_PULL_UP;
            downY -= touchSlop;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        return true;
    }

    private void release() {
        if (state == STATE_PULL_DOWN && offset >= trigger(header)) {
            state = STATE_REFRESHING;
            animateTo(trigger(header));
            header.onActive(true);
            refreshListener.onRefresh(this);
        } else if (state == STATE_PULL_UP && -offset >= trigger(footer)) {
            state = STATE_LOADING;
            animateTo(-trigger(footer));
            footer.onActive(true);
            loadMoreListener.onLoadMore(this);
        } else if (state == STATE_PULL_DOWN || state == STATE_PULL_UP) {
            state = STATE_IDLE;
            animateTo(0);
        }
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void moveTo(int offset) {
        this.offset = offset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.getView().setTranslationY(Math.max(offset, 0));
        footer.getView().setTranslationY(Math.min(offset, 0));
        header.onPull(Math.max(offset, 0), Math.max(offset, 0) / (float) trigger(header), lastX);
        footer.onPull(Math.max(-offset, 0), Math.max(-offset, 0) / (float) trigger(footer), lastX);
    }

    /** The pulled distance that starts the work: half the indicator's height. */
    private int trigger(RefreshIndicator indicator) {
        // The library, by default, starts the work only once the full header or footer height is
        // pulled (a trigger rate of 1), not half of it.
        return indicator.getView().getLayoutParams().height / 2;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
