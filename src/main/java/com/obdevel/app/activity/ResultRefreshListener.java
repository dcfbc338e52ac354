/*
 * On a pull to refresh, sets ResultActivity back to page 0, empties its collected rows, and
 * reloads the current keyword from the start.
 */
package com.obdevel.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class ResultRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ResultActivity activity;

	ResultRefreshListener(ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page = 0;
		activity.dataEntities.clear();
		activity.loadSearchResult(activity.key, activity.page);
	}
}
