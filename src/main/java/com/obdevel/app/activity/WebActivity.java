/*
 * Displays a web page passed in by intent. The optional "title" extra is rendered as HTML in the
 * title bar. The optional "url" extra is loaded into a WebView with JavaScript, DOM storage and
 * zoom enabled. The refresh icon reloads the current URL, and back steps through the page history
 * before closing the screen.
 */
package com.obdevel.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevel.app.R;
import com.obdevel.app.util.AppManager;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WebActivity extends BaseActivity {

	@ViewInject(R.id.webView)
	private WebView webView;

	@ViewInject(R.id.title)
	private TextView title;

	@ViewInject(R.id.back)
	private ImageView backImage;

	@ViewInject(R.id.refresh)
	private ImageView refresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		AppManager.activities.add(this);
		x.view().inject(this);
		setupWebView();
	}

	private void setupWebView() {
		MobclickAgent.onEvent(WebActivity.this, "10004");
		backImage.setVisibility(View.VISIBLE);
		refresh.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
			// Html.fromHtml turns markup in the title into styled text, so tags in the extra are
			// not shown literally.
			title.setText(Html.fromHtml(getIntent().getStringExtra("title")));
			title.setTextColor(Color.rgb(0x77, 0x77, 0x77));
			title.setVisibility(View.VISIBLE);
		}
		WebSettings webSettings = webView.getSettings();
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportZoom(true);
		webSettings.setAllowContentAccess(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebChromeClient(new WebChromeClient());
		// Navigation is delegated to WebPageClient, which receives this activity.
		webView.setWebViewClient(new WebPageClient(this));

		// With no url extra, the WebView stays blank.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
			webView.loadUrl(getIntent().getStringExtra("url"));
		}
	}

	@Event(value = { R.id.back, R.id.refresh })
	private void setEvent(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.refresh:
			// This reloads whatever URL the WebView is currently on, which need not be the one
			// from the intent.
			webView.loadUrl(webView.getUrl());
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Back consumes the key in both branches: it goes one step back in the page history if
		// there is one, and otherwise closes the activity.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
		return true;
	}
}
