/*
 * Thin GET wrappers over xUtils. Every variant funnels into requestText, which wraps the caller's
 * TextCallback in a CacheAwareCallback.
 */
package com.obdevel.app.util;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpUtils {

	public interface TextCallback {
		void onCached(String result);

		void onSuccess(String result);

		void onError(Throwable ex);
	}

	public static void requestText(RequestParams params, TextCallback callback,
			boolean use_cache) {
		x.http().get(params, new CacheAwareCallback(use_cache, callback));
	}
	
	  public static void requestTextWithFlag(RequestParams params, TextCallback callback, boolean useCache) {
	        requestText(params, callback, useCache);
	  }
	  
	  /**
	   * Default requests never hand cached text to the callback, because useCache is false.
	   */
	  public static void requestTextDefault(RequestParams params, TextCallback callback) {
	        requestText(params, callback, false);
	  }
}
