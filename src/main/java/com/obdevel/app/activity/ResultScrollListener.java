/*
 * When the list comes to rest with its last row visible and more pages are allowed, advances
 * ResultActivity's page and loads it.
 */
package com.obdevel.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ResultScrollListener extends RecyclerView.OnScrollListener {
	final ResultActivity activity;

	ResultScrollListener(ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		// With 10 rows, position 9 must be in view. With no rows, both sides are -1 (no visible
		// position, and 0 - 1), so the check passes then too.
		if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.canLoadMore
				&& layoutManager.findLastVisibleItemPosition() == activity.adapter.getItemCount() - 1) {
			activity.page++;
			activity.loadSearchResult(activity.key, activity.page);
		}
	}
}
