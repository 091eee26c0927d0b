// Stand-in for the pull-to-refresh library's PullToRefreshScrollView: a ScrollView that refreshes when pulled past its ends.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context) {
		return new ScrollView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		// Throws when the ScrollView has no child, unlike the library, which answers false.
		return mRefreshableView.getScrollY() + mRefreshableView.getHeight() >= mRefreshableView.getChildAt(0).getHeight();
	}
}
