// Stand-in for the pull-to-refresh library's ILoadingLayout: the texts shown while pulling and refreshing.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
	void setLastUpdatedLabel(CharSequence label);

	void setPullLabel(CharSequence pullLabel);

	void setRefreshingLabel(CharSequence refreshingLabel);

	void setReleaseLabel(CharSequence releaseLabel);
}
