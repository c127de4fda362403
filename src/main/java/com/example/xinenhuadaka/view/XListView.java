/*
 * Turns a ListView into a pull-to-refresh, pull-to-load list. Touch moves grow a header row's
 * height at the top or a footer's bottom margin at the end. Releasing past a threshold, or tapping
 * the footer, starts a refresh or load and notifies the XListViewListener. A single Scroller then
 * animates the row back, and mScrollBack tells computeScroll which row it drives. A running
 * refresh or load blocks a second start until stopRefresh or stopLoadMore ends it, and the list
 * listens to its own scrolling to count rows before passing the callbacks on.
 */
package com.example.xinenhuadaka.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.example.xinenhuadaka.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ListView with pull-down refresh and pull-up load more. The header is always the first row, so
 * adapter item i is at list position i + 1.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Values of mScrollBack. Because one Scroller serves both rows, a new header scroll replaces a
	 * footer scroll that is still running, and the reverse.
	 */
	private final static int SCROLLBACK_HEADER = 0;
	private final static int SCROLLBACK_FOOTER = 1;

	private float mLastY = -1;
	private Scroller mScroller;
	private OnScrollListener mScrollListener;
	private XListViewListener mListViewListener;

	private XListViewHeader mHeaderView;
	private View mHeaderViewContent;
	/**
	 * Full height of the header content, measured once after the first layout. Pulling the header
	 * past it arms a refresh, and a running refresh holds the header at it. It is 0 until
	 * measured, so any pull counts as past it.
	 */
	private int mHeaderViewHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	private XListViewFooter mFooterView;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mIsFooterReady = false;
	private Animation mLoadingAnim;

	/**
	 * Row count from onScroll, header and footer included, so position mTotalItemCount - 1 is the
	 * last row.
	 */
	private int mTotalItemCount;
	private int mScrollBack;

	private int SCROLL_DURATION = 400; //回弹时长
	private int PULL_LOAD_MORE_DELTA = 50; //上拉超过这个距离松开才加载更多
	private float OFFSET_RADIO = 1.8f; //手指移动距离与列表拉伸距离之比

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// Goes to super because the override below only stores the app's listener; this list takes
		// the callbacks itself and forwards them.
		super.setOnScrollListener(this);

		// Neither row is selectable, so a tap on them never reaches onItemClick.
		mHeaderView = new XListViewHeader(context);
		mHeaderViewContent = mHeaderView.findViewById(R.id.xlistview_header_content);
		addHeaderView(mHeaderView, null, false);

		mFooterView = new XListViewFooter(context);

		mLoadingAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mLoadingAnim.setDuration(1000);
		mLoadingAnim.setRepeatCount(Animation.INFINITE);
		mLoadingAnim.setInterpolator(new LinearInterpolator());

		// Heights are known only after layout, so the content height is read on the first global
		// layout, and the listener then removes itself.
		mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mHeaderViewHeight = mHeaderViewContent.getHeight();
				getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, before the first adapter, so it stays the last row.
		if (!mIsFooterReady) {
			// The flag keeps a later setAdapter from adding a second footer.
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		mHeaderViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * When enabled, a tap on the footer loads more as well as a pull-up.
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mFooterView.hide();
			mFooterView.setOnClickListener(null);
		} else {
			mPullLoading = false;
			mFooterView.show();
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
			mFooterView.normal();
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!mPullLoading) {
						startLoadMore();
					}
				}
			});
		}
	}

	/**
	 * Drawable shown (and spun) in the header while refreshing.
	 */
	public void setHeaderProgressDrawable(Drawable drawable) {
		mHeaderView.setProgressDrawable(drawable);
	}

	/**
	 * Shows the current time in the header as the last refresh time.
	 */
	public void setRefreshTime() {
		mHeaderView.setTime(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date()));
	}

	public void setPULL_LOAD_MORE_DELTA(int PULL_LOAD_MORE_DELTA) {
		this.PULL_LOAD_MORE_DELTA = PULL_LOAD_MORE_DELTA;
	}

	public void setSCROLL_DURATION(int SCROLL_DURATION) {
		this.SCROLL_DURATION = SCROLL_DURATION;
	}

	public void setOFFSET_RADIO(float OFFSET_RADIO) {
		this.OFFSET_RADIO = OFFSET_RADIO;
	}

	/**
	 * Only the footer content is collapsed and any running load is ended; pulling up still calls
	 * onLoadMore.
	 */
	public void hideFooter() {
		stopLoadMore();
		mFooterView.hide();
	}

	public void showFooter() {
		mFooterView.show();
	}

	public void stopRefresh() {
		// Does nothing unless a refresh is running. With the flag cleared first, resetHeaderHeight
		// scrolls the header fully closed.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderView.setState(XListViewHeader.STATE_NORMAL);
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterView.getmImageView().clearAnimation();
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
			mFooterView.normal();
		}
	}

	public void setXListViewListener(XListViewListener l) {
		mListViewListener = l;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	private void updateHeaderHeight(float delta) {
		// delta has already been divided by OFFSET_RADIO. A negative delta shrinks the header, and
		// setVisibleHeight floors the result at 0.
		mHeaderView.setVisibleHeight((int) delta + mHeaderView.getVisibleHeight());
		if (!mPullRefreshing) {
			// While not refreshing, the state switches to ready above the content height and back
			// to normal at or below it.
			if (mHeaderView.getVisibleHeight() > mHeaderViewHeight) {
				mHeaderView.setState(XListViewHeader.STATE_READY);
			} else {
				mHeaderView.setState(XListViewHeader.STATE_NORMAL);
			}
		}
		// Keeps the list pinned to its first row so the growing header stays in view.
		setSelection(0);
	}

	/**
	 * Scrolls the header back: fully closed, or to its full height while a refresh is running.
	 */
	private void resetHeaderHeight() {
		int height = mHeaderView.getVisibleHeight();
		if (height == 0) return;
		// During a refresh, a header at or below its full height stays put. Example with a content
		// height of 80: at 120 while refreshing, it scrolls by -40 to 80; at 120 when not
		// refreshing, it scrolls by -120 to 0.
		if (mPullRefreshing && height <= mHeaderViewHeight) return;
		int finalHeight = 0;
		if (mPullRefreshing) {
			finalHeight = mHeaderViewHeight;
		}
		mScrollBack = SCROLLBACK_HEADER;
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		int height = mFooterView.getBottomMargin() + (int) delta;
		if (!mPullLoading) {
			// Ready only when strictly over the threshold: with the default 50, a margin of 50
			// stays normal and 51 is ready.
			if (height > PULL_LOAD_MORE_DELTA) {
				mFooterView.setState(XListViewFooter.STATE_READY);
			} else {
				mFooterView.setState(XListViewFooter.STATE_NORMAL);
			}
			mFooterView.normal();
		}
		mFooterView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = mFooterView.getBottomMargin();
		if (bottomMargin > 0) {
			mScrollBack = SCROLLBACK_FOOTER;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startLoadMore() {
		// The flag is set before the listener runs, so a footer tap or a release during onLoadMore
		// cannot start a second load.
		mPullLoading = true;
		mFooterView.setState(XListViewFooter.STATE_LOADING);
		mFooterView.loading();
		mFooterView.getmImageView().startAnimation(mLoadingAnim);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If a move arrives while mLastY is -1, as when this view missed the down event, it is
		// measured from itself and gives a delta of 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// A finger moving down gives a positive delta. Example with OFFSET_RADIO 1.8: a 90
				// px drag down at the top grows the header by 50 px, and a 90 px drag up at the
				// end adds 50 to the footer's bottom margin.
				final float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// The header takes the move when refresh is enabled, the first row is showing, and
				// the header is open or the finger goes down. Otherwise the footer takes it when
				// loading is enabled, the last row is showing, and it is stretched or the finger
				// goes up.
				if (mEnablePullRefresh && getFirstVisiblePosition() == 0
						&& (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
					updateHeaderHeight(deltaY / OFFSET_RADIO);
				} else if (mEnablePullLoad && getLastVisiblePosition() == mTotalItemCount - 1
						&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
					updateFooterHeight(-deltaY / OFFSET_RADIO);
				}
				break;
			default:
				// Any action other than down or move, such as up or cancel, ends the gesture and
				// resets mLastY for the next one.
				mLastY = -1;
				if (getFirstVisiblePosition() == 0 && mHeaderView.getVisibleHeight() > 0) {
					// A header pulled beyond its full content height starts a refresh, unless one
					// is already running; in every case the header then scrolls back.
					if (mEnablePullRefresh && !mPullRefreshing && mHeaderView.getVisibleHeight() > mHeaderViewHeight) {
						mPullRefreshing = true;
						mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
						if (mListViewListener != null) {
							mListViewListener.onRefresh();
						}
					}
					resetHeaderHeight();
				} else if (getLastVisiblePosition() == mTotalItemCount - 1) {
					if (mEnablePullLoad && !mPullLoading && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
						startLoadMore();
					}
					resetFooterHeight();
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Each frame applies the scroller's current value to the header height or footer margin,
		// and postInvalidate asks for the next frame until the scroll finishes.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				mHeaderView.setVisibleHeight(mScroller.getCurrY());
			} else {
				mFooterView.setBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		mTotalItemCount = totalItemCount;
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	public interface XListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
