/*
 * Inflates a footer layout into this LinearLayout and drives its inner content view. setState
 * picks the image and hint text for one of three state constants, and loading, normal and
 * showResult toggle which of image and hint is visible. hide and show collapse the content to zero
 * height or restore wrap-content, and the bottom-margin pair reads and sets its margin. All of
 * these work on views looked up once in initView, which both constructors call.
 */
package com.example.xinenhuadaka.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xinenhuadaka.R;

public class XListViewFooter extends LinearLayout {

	public final static int STATE_NORMAL = 0; //上拉加载
	public final static int STATE_READY = 1; //上拉可加载
	public final static int STATE_LOADING = 2; //正在加载
	
	private View mContentView;
	private ImageView mImageView;
	private TextView mHintView;
	
	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Inflated with no parent, so the layout root's own layout params are not applied; the
		// setLayoutParams after addView gives it full width and wrapped height instead.
		LinearLayout footerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer,null);
		addView(footerLayout);
		footerLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		mContentView = footerLayout.findViewById(R.id.xlistview_footer_content);
		mImageView = (ImageView)footerLayout.findViewById(R.id.xlistview_footer_img);
		mHintView = (TextView)footerLayout.findViewById(R.id.xlistview_footer_hint_textview);
	}
	public int getBottomMargin() {
		// The cast assumes the content view's parent is a LinearLayout; params of another type
		// would throw ClassCastException here and in the other height and margin methods.
		LayoutParams lp = (LayoutParams)mContentView.getLayoutParams();
		return lp.bottomMargin;
	}
	
	public ImageView getmImageView(){
		
		return mImageView;
	}
	
	public void hide() {
		LayoutParams lp = (LayoutParams)mContentView.getLayoutParams();
		lp.height = 0;
		mContentView.setLayoutParams(lp);
	}
	
	public void show() {
		LayoutParams lp = (LayoutParams)mContentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		mContentView.setLayoutParams(lp);
	}
	
	public void loading() {
		mHintView.setVisibility(View.GONE);
		mImageView.setVisibility(View.VISIBLE);
	}
	
	public void normal() {
		mHintView.setVisibility(View.VISIBLE);
		mImageView.setVisibility(View.GONE);
	}
	public void  showResult(String result){
		mHintView.setText(result);
		mImageView.setVisibility(View.GONE);
	}
	
	public void setState(int state) {
        if (state == STATE_READY) {
            mImageView.setImageResource(R.mipmap.ic_pulltorefresh_arrow_up);
		    mHintView.setText(R.string.pull_to_refresh_footer_pull_label);
        } else if (state == STATE_LOADING) {
            mImageView.setImageResource(R.mipmap.default_ptr_rotate);
            mHintView.setText(R.string.pull_to_refresh_footer_refreshing_label);
        } else {
            mImageView.setImageResource(R.mipmap.ic_pulltorefresh_arrow);
		    mHintView.setText(R.string.pull_to_refresh_footer_release_label);
        }
	}
	
	public void setBottomMargin(int height) {
		// Negative heights are ignored and the margin keeps its previous value; 0 is accepted.
		if(height<0) return;
		LayoutParams lp = (LayoutParams)mContentView.getLayoutParams();
		lp.bottomMargin = height;
		mContentView.setLayoutParams(lp);
	}
}
