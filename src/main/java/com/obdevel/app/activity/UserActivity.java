/*
 * User tab screen. On create it measures the image cache folder inside the app's external cache
 * directory and logs its size in megabytes. Taps switch to MainActivity without animation, open
 * the history or about screens, or clear the cache. Back uses the same 2-second press-twice rule
 * as MainActivity.
 */
package com.obdevel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obdevel.app.R;
import com.obdevel.app.util.AppManager;
import com.obdevel.app.util.DiskCache;
import com.obdevel.app.util.LogUtils;

import java.io.File;
import java.text.DecimalFormat;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class UserActivity extends BaseActivity {

	private long lastBackPressTime = 0L;

	private File cacheDir;
	private String cachePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		x.view().inject(this);
		AppManager.activities.add(this);
		cachePath = getExternalCacheDir().toString() + File.separator
				+ "xUtils_img";
		showCacheSize();

	}
	
	private void showCacheSize() {
		cacheDir = new File(cachePath);
		double totalSize = DiskCache.calculateSize(cacheDir);
		// Bytes become megabytes by dividing by 1024 twice; for example, 3145728 bytes gives 3.00
		// after formatting to two decimals.
		double cacheSize = totalSize / 1024 / 1024;
		DecimalFormat format = new DecimalFormat("0.00");
		LogUtils.log("缓存大小: " + format.format(cacheSize) + "M");
	}

	@Event(value = { R.id.navigation_main, R.id.zuji,
			R.id.aboutUs, R.id.clearCache })
	private void setEvent(View v) {
		switch (v.getId()) {
		case R.id.navigation_main:
			Intent intent = new Intent(UserActivity.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();

			break;

		case R.id.zuji:
			Intent historyIntent = new Intent(UserActivity.this, HistoryActivity.class);
			startActivity(historyIntent);

			break;

		case R.id.aboutUs:
			Intent aboutUsIntent = new Intent(UserActivity.this, AboutUsActivity.class);
			aboutUsIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(aboutUsIntent);
			break;

		case R.id.clearCache:
			// The toast shows before clearing, whether or not the folder exists.
			Toast.makeText(UserActivity.this, "缓存清理成功", Toast.LENGTH_SHORT).show();
			// cacheDir is set by showCacheSize in onCreate, so it exists by the time a click
			// arrives.
			if (cacheDir.exists()) {
				DiskCache.clearDir(cacheDir);
			}

			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitApp();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void exitApp() {
		// A second back press within 2000 ms of the prompt calls AppManager.exitApp; otherwise the
		// prompt is shown and the time is reset.
		if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
			Toast.makeText(getApplicationContext(), "再按一次退出盘搜", Toast.LENGTH_SHORT)
					.show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			AppManager.exitApp(getApplicationContext());
		}
	}

}
