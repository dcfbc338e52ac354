/*
 * Applies a search response to ResultActivity. Cached and fresh answers take the same path: parsed
 * rows are appended to the activity's list and handed to the adapter. The loading panel is then
 * hidden, or keeps the no-result text if the list is still empty. An error shows the error text
 * and the retry link instead, and both paths stop the refresh spinner.
 */
package com.obdevel.app.activity;

import android.view.View;

import com.obdevel.app.R;
import com.obdevel.app.bean.ResultBean;
import com.obdevel.app.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResultCallback implements HttpUtils.TextCallback {
	final ResultActivity activity;

	SearchResultCallback(ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCached(String result) {
		onSuccess(result);
	}

	@Override
	public void onSuccess(String result) {
		try {
			ResultBean resultBean = new ResultBean(new JSONObject(result));
			activity.dataEntities.addAll(resultBean.getList().getData());
			// A page with no rows ends further paging; a parse failure leaves the flag as it was.
			activity.canLoadMore = !resultBean.getList().getData().isEmpty();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.adapter.setData(activity.dataEntities);
		if (activity.dataEntities.isEmpty()) {
			activity.loadingTextView.setText("没有找到相关资源");
		} else {
			activity.loading.setVisibility(View.GONE);
		}
		activity.animationDrawable.stop();
		activity.swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onError(Throwable ex) {
		activity.loading.setVisibility(View.VISIBLE);
		activity.loadingImage1.setVisibility(View.GONE);
		activity.loadingImage2.setVisibility(View.VISIBLE);
		activity.loadingTextView.setText(activity.getResources().getString(R.string.loading_error));
		activity.againTextView.setVisibility(View.VISIBLE);
		activity.swipeRefreshLayout.setRefreshing(false);
	}
}
