/*
 * A header row whose outer layout holds one inflated container. The list changes the container's
 * height through setVisibleHeight and reads it back through getVisibleHeight, while setState swaps
 * the arrow, spinner and hint text for the three pull states. The arrow shows in the normal and
 * ready states with a different image for each, and the spinning progress view replaces it while
 * refreshing.
 */
package com.example.xinenhuadaka.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xinenhuadaka.R;

/**
 * Header row for XListView. The container starts at height 0 and XListView grows it while the
 * list is pulled down; the fixed-height content inside stays aligned to its bottom.
 */
public class XListViewHeader extends LinearLayout {

	public final static int STATE_NORMAL = 0; //下拉刷新
	public final static int STATE_READY = 1; //松开刷新
	public final static int STATE_REFRESHING = 2; //正在刷新

	private LinearLayout mContainer;
	private ImageView mArrowImageView;
	private ImageView mProgressView;
	private TextView mHintTextView;
	private View mTimeLayout;
	private TextView mTimeTextView;
	private Animation mProgressAnim;
	private int mState = STATE_NORMAL;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Height 0 in the container's params keeps the header collapsed until the list first pulls
		// it open.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(mContainer, lp);
		setGravity(Gravity.BOTTOM);

		// These ids lie inside the inflated container, which is already a child here, so this
		// layout's findViewById reaches them.
		mArrowImageView = (ImageView) findViewById(R.id.xlistview_header_arrow);
		mProgressView = (ImageView) findViewById(R.id.xlistview_header_progressbar);
		mHintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		mTimeLayout = findViewById(R.id.xlistview_header_time_layout);
		mTimeTextView = (TextView) findViewById(R.id.xlistview_header_time);

		mProgressAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mProgressAnim.setDuration(1000);
		mProgressAnim.setRepeatCount(Animation.INFINITE);
		mProgressAnim.setInterpolator(new LinearInterpolator());
	}

	public void setState(int state) {
		// The list calls this on every move, so a repeated state returns early instead of
		// restarting the spin or resetting the arrow image.
		if (state == mState) return;

		if (state == STATE_REFRESHING) {
			mArrowImageView.setVisibility(View.GONE);
			mProgressView.setVisibility(View.VISIBLE);
			mProgressView.startAnimation(mProgressAnim);
			mHintTextView.setText("正在刷新...");
		} else {
			// Leaving the refreshing state stops the spin before the progress view is hidden.
			mProgressView.clearAnimation();
			mProgressView.setVisibility(View.GONE);
			mArrowImageView.setVisibility(View.VISIBLE);
			if (state == STATE_READY) {
				mArrowImageView.setImageResource(R.mipmap.ic_pulltorefresh_arrow_up);
				mHintTextView.setText("松开刷新数据");
			} else {
				mArrowImageView.setImageResource(R.mipmap.ic_pulltorefresh_arrow);
				mHintTextView.setText("下拉刷新");
			}
		}
		mState = state;
	}

	/**
	 * A negative height is applied as 0.
	 */
	public void setVisibleHeight(int height) {
		if (height < 0) height = 0;
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}

	public int getVisibleHeight() {
		// Returns the height requested in the params, not a measured one; it is 0 until first set.
		return mContainer.getLayoutParams().height;
	}

	public void setProgressDrawable(Drawable drawable) {
		mProgressView.setImageDrawable(drawable);
	}

	/**
	 * The time row stays hidden until the first call.
	 */
	public void setTime(String time) {
		mTimeLayout.setVisibility(View.VISIBLE);
		mTimeTextView.setText(time);
	}
}
