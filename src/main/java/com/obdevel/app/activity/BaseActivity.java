/*
 * Common parent of the app's activities. On create it removes the window title and, from API 19
 * on, tries to make the system bars translucent with dark status icons. On resume and pause it
 * reports to MobclickAgent analytics.
 */
package com.obdevel.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obdevel.app.util.LogUtils;
import com.obdevel.app.util.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before any subclass calls setContentView, which is why it sits right
		// after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				setTranslucentStatus();

			} catch (Exception e) {
				// Styling failures are only logged, so startup carries on.
				e.printStackTrace();
			}
			

		}
	}

	private void setTranslucentStatus() {
		// From API 23 the platform light-status-bar flag gives dark icons. From API 19 to 22, only
		// two brands get dark icons, through StatusBarUtils; they are matched exactly on
		// Build.BRAND. Every other device is left unchanged.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
									| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

		} else {

			Window window = getWindow();
			if (Build.BRAND.equals("Xiaomi")) {
				// 小米设置
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				StatusBarUtils.setMiuiDarkMode(window, true);
				LogUtils.log("true");

			} else if (Build.BRAND.equals("Meizu")) {
				// 魅族设置
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				StatusBarUtils.setMeizuDarkIcon(window, true);

			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
