/*
 * Adapts an xUtils cache-capable callback to HttpUtils.TextCallback. Cached text is passed on and
 * accepted only when useCache is true. Successes and errors are forwarded, and cancel and finish
 * are ignored.
 */
package com.obdevel.app.util;

import org.xutils.common.Callback;

final class CacheAwareCallback implements Callback.CacheCallback<String> {
	final boolean useCache;
	final HttpUtils.TextCallback callback;

	CacheAwareCallback(boolean useCache, HttpUtils.TextCallback callback) {
		this.useCache = useCache;
		this.callback = callback;
	}

	@Override
	public boolean onCache(String result) {
		if (useCache) {
			callback.onCached(result);
			return true;
		}
		return false;
	}

	@Override
	public void onSuccess(String result) {
		callback.onSuccess(result);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		ex.printStackTrace();
		callback.onError(ex);
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
	}

	@Override
	public void onFinished() {
	}
}
