/*
 * Repeats ResultActivity's search for its current keyword and page, changing neither.
 */
package com.obdevel.app.activity;

class RetrySearchTask implements Runnable {
	final ResultActivity activity;

	RetrySearchTask(ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadSearchResult(activity.key, activity.page);
	}
}
