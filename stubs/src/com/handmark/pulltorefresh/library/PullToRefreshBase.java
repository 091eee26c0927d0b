// Stand-in for the pull-to-refresh library's PullToRefreshBase: wraps a view; a pull past its top or bottom calls the listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		BOTH
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	// 拉过这个距离(dp)再松手才刷新
	private static final int PULL_DISTANCE_DP = 60;

	protected final T mRefreshableView;
	private final TextView mHeader;
	private final TextView mFooter;
	private final Labels mLabels = new Labels();
	private final int mTouchSlop;
	private final int mPullDistance;
	/**
	 * Starts null, so no pull is taken until setMode(BOTH) is called, unlike the library, whose
	 * views pull from the start by default; this stub's Mode also offers only BOTH.
	 */
	private Mode mMode;
	private OnRefreshListener2<T> mListener;
	private float mStartY;
	// 正在拉出的标签（顶部或底部），没在拉时为null
	private TextView mPulling;
	private boolean mRefreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mPullDistance = (int) (PULL_DISTANCE_DP * getResources().getDisplayMetrics().density);
		// Header and footer are plain text labels with no arrow image or progress spinner, unlike
		// the library's loading layouts.
		mHeader = newLabel(context);
		mRefreshableView = createRefreshableView(context);
		mFooter = newLabel(context);
		super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	private static TextView newLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 20, 0, 20);
		label.setVisibility(GONE);
		return label;
	}

	// 布局里写的子视图放进被包住的视图里
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) mRefreshableView).addView(child, index, params);
	}

	public ILoadingLayout getLoadingLayoutProxy() {
		return mLabels;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mListener = listener;
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mHeader.setVisibility(GONE);
		mFooter.setVisibility(GONE);
	}

	// 按下时记下位置；在顶部往下拖、在底部往上拖超过触摸阈值，就开始拉动
	private boolean startPull(MotionEvent ev) {
		if (mMode != Mode.BOTH || mRefreshing) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mStartY = ev.getY();
			mPulling = null;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPulling == null) {
			float dy = ev.getY() - mStartY;
			if (dy > mTouchSlop && isReadyForPullStart()) {
				mPulling = mHeader;
			} else if (dy < -mTouchSlop && isReadyForPullEnd()) {
				mPulling = mFooter;
			}
		}
		return mPulling != null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return startPull(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!startPull(ev)) {
			// 子视图没接住按下时，自己接住手势，好看出后面的拉动
			return mMode == Mode.BOTH && !mRefreshing;
		}
		boolean past = Math.abs(ev.getY() - mStartY) >= mPullDistance;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			showLabel(past ? mLabels.release : mLabels.pull);
			break;
		case MotionEvent.ACTION_UP:
			if (past) {
				mRefreshing = true;
				showLabel(mLabels.refreshing);
				if (mPulling == mHeader) {
					// The listener is called without a null check, so a finished pull with no
					// listener set throws here, unlike the library, which skips the call.
					mListener.onPullDownToRefresh(this);
				} else {
					mListener.onPullUpToRefresh(this);
				}
			} else {
				mPulling.setVisibility(GONE);
			}
			mPulling = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			mPulling.setVisibility(GONE);
			mPulling = null;
			break;
		}
		return true;
	}

	private void showLabel(CharSequence label) {
		mPulling.setText(mLabels.lastUpdated == null ? label : label + "\n" + mLabels.lastUpdated);
		mPulling.setVisibility(VISIBLE);
	}

	private static class Labels implements ILoadingLayout {
		CharSequence lastUpdated;
		CharSequence pull;
		CharSequence refreshing;
		CharSequence release;

		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			lastUpdated = label;
		}

		@Override
		public void setPullLabel(CharSequence pullLabel) {
			pull = pullLabel;
		}

		@Override
		public void setRefreshingLabel(CharSequence refreshingLabel) {
			refreshing = refreshingLabel;
		}

		@Override
		public void setReleaseLabel(CharSequence releaseLabel) {
			release = releaseLabel;
		}
	}
}
