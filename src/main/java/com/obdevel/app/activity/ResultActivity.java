/*
 * Shows paged search results for the query in the "key" intent extra. onCreate prepares the
 * loading or offline view, the list with its scroll and pull-to-refresh listeners, and then
 * requests page 0. Responses arrive in a SearchResultCallback built on this activity. A search
 * from the edit box resets the page and the entries first, and the retry text posts a
 * RetrySearchTask after four seconds.
 */
package com.obdevel.app.activity;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdevel.app.R;
import com.obdevel.app.adapter.ResultRecyclerViewAdapter;
import com.obdevel.app.bean.ResultBean;
import com.obdevel.app.util.AppManager;
import com.obdevel.app.util.HttpUtils;
import com.obdevel.app.util.LogUtils;
import com.obdevel.app.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ResultActivity extends BaseActivity {
	@ViewInject(R.id.recycleView)
	private RecyclerView recyclerView;

	/**
	 * Fields without private are package-private, so the listeners, callback and task in this
	 * package that receive this activity can read and change them.
	 */
	@ViewInject(R.id.loading_releative)
	RelativeLayout loading;

	@ViewInject(R.id.imageView1)
	ImageView loadingImage1;

	@ViewInject(R.id.imageView2)
	ImageView loadingImage2;

	@ViewInject(R.id.title)
	private TextView title;

	@ViewInject(R.id.shuaxinTextView)
	TextView loadingTextView;

	@ViewInject(R.id.again_text)
	TextView againTextView;

	@ViewInject(R.id.edittext)
	private EditText searchEdit;

	@ViewInject(R.id.back)
	private ImageView backImage;
	AnimationDrawable animationDrawable;
	ResultRecyclerViewAdapter adapter;
	/**
	 * Collected result entries, emptied before each new search.
	 */
	List<ResultBean.ListEntity.DataEntity> dataEntities;
	
	@ViewInject(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	
	/**
	 * Page number sent with each request; it is reset to 0 for a new search.
	 */
	int page = 0;

	/**
	 * Cleared at the start of every request in loadSearchResult.
	 */
	boolean canLoadMore;

	/**
	 * Current query. It starts empty, then comes from the intent and from each non-empty search.
	 */
	String key = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		AppManager.activities.add(this);
		x.view().inject(this);
		initViews();
		// initViews runs first, so the list, adapter and listeners exist before the first response
		// can arrive.
		key = getIntent().getStringExtra("key");
		loadSearchResult(key, page);

	}

	private void initViews() {
		MobclickAgent.onEvent(ResultActivity.this, "10003");
		backImage.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		// When offline at start, the animation is swapped for the static error image and the retry
		// text is shown. When online, both are hidden and the animation starts.
		if (NetworkUtils.isConnected(ResultActivity.this)) {
			againTextView.setVisibility(View.GONE);
			loadingImage2.setVisibility(View.GONE);
			animationDrawable = (AnimationDrawable) loadingImage1
					.getDrawable();
			animationDrawable.start();
		} else {
			loadingImage1.setVisibility(View.GONE);
			loadingImage2.setVisibility(View.VISIBLE);
			loadingTextView.setText(getResources().getString(R.string.loading_error));
			againTextView.setVisibility(View.VISIBLE);
		}
		dataEntities = new ArrayList<ResultBean.ListEntity.DataEntity>();
		adapter = new ResultRecyclerViewAdapter(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new ResultScrollListener(this));
		
		swipeRefreshLayout.setOnRefreshListener(new ResultRefreshListener(this));
	}

	void loadSearchResult(String key, int i) {
		MobclickAgent.onEvent(ResultActivity.this, "10003");
		canLoadMore = false;
		// Uri.encode percent-escapes the query so spaces and non-ASCII text survive in the query
		// string; for example, "a b" becomes "a%20b".
		String encodeStr = Uri.encode(key);
		String url = "http://api.netdisk-search.example/search_new.php?q=" + encodeStr
				+ "&page=" + i;
		LogUtils.log("url :" + url);
		// This request never takes cached text, because requestTextDefault passes false for
		// useCache.
		HttpUtils.requestTextDefault(new RequestParams(url), new SearchResultCallback(this));
	}

	@Event(value = { R.id.back, R.id.search_tv, R.id.again_text})
	private void setEvent(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.search_tv:
			// Blank input is ignored, leaving the key, page and list unchanged.
			if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
				key = searchEdit.getText().toString();
				page = 0;
				dataEntities.clear();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				loadSearchResult(key, page);
			}
			break;
		case R.id.again_text:
			LogUtils.log("key: "+key);
			// Retry needs a previous query; with an empty key the tap does nothing.
			if (!TextUtils.isEmpty(key)) {
				againTextView.setVisibility(View.GONE);
				loadingImage1.setVisibility(View.VISIBLE);
				loadingImage2.setVisibility(View.GONE);
				loadingTextView.setText(getResources().getString(R.string.loading_message));
				animationDrawable = (AnimationDrawable) loadingImage1
						.getDrawable();
				animationDrawable.start();
				// The retry is posted with a 4000 ms delay, so the loading animation runs for four
				// seconds first.
				loadingTextView.postDelayed(new RetrySearchTask(this), 4000);
			}
			break;
		}
	}

}
