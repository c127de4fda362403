// Stand-in for the MultiStateView library: a FrameLayout that shows its content, loading, empty or error view by state.
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The content is the child declared in XML; the loading, empty and error views are inflated from
 * the layouts named by app:msv_loadingView, app:msv_emptyView and app:msv_errorView. Exactly the
 * view of the current state is visible; the unknown state shows the content.
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private final int loadingLayout;
    private final int emptyLayout;
    private final int errorLayout;
    private View contentView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private int viewState;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView, defStyleAttr, 0);
        loadingLayout = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0);
        emptyLayout = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0);
        errorLayout = a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0);
        viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With no child, contentView stays null, so the content and unknown states hide every
        // view; the library instead throws IllegalArgumentException when no content view is
        // defined.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        loadingView = inflateState(loadingLayout);
        emptyView = inflateState(emptyLayout);
        errorView = inflateState(errorLayout);
        showState();
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        showState();
    }

    private View inflateState(int layout) {
        if (layout == 0) {
            return null;
        }
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(view);
        return view;
    }

    private void showState() {
        View shown;
        switch (viewState) {
            case VIEW_STATE_LOADING:
                shown = loadingView;
                break;
            case VIEW_STATE_EMPTY:
                shown = emptyView;
                break;
            case VIEW_STATE_ERROR:
                shown = errorView;
                break;
            default:
                shown = contentView;
                break;
        }
        for (View view : new View[]{contentView, loadingView, emptyView, errorView}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
    }
}
