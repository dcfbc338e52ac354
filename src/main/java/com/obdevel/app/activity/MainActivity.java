/*
 * Home screen. It adds a MainFragment into the main frame and switches to UserActivity without
 * animation when the user tab is tapped. The back key becomes a press-twice-to-exit check against
 * a 2-second window.
 */
package com.obdevel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obdevel.app.R;
import com.obdevel.app.fragment.MainFragment;
import com.obdevel.app.util.AppManager;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class MainActivity extends BaseActivity {

	/**
	 * Time of the last back press that showed the exit prompt, in ms. Starting at zero means the
	 * first press always prompts.
	 */
	private long lastBackPressTime = 0L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		x.view().inject(this);
		MobclickAgent.onEvent(MainActivity.this, "10001");
		AppManager.activities.add(this);
		MainFragment fragment = MainFragment.newInstance();
		getSupportFragmentManager().beginTransaction().add(R.id.main_frame, fragment).commit();
	}

	@Event(value = { R.id.navigation_user})
	private void setEvent(View view) {
		switch (view.getId()) {
		case R.id.navigation_user:
			Intent intent = new Intent(MainActivity.this, UserActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
			finish();
			break;

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Zero animations here suppress the transition when leaving this screen.
		overridePendingTransition(0, 0);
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
		// Example: presses at 10000 ms and 11500 ms are 1500 ms apart, so the second one calls
		// AppManager.exitApp. Presses at 10000 and 12500 are 2500 ms apart, so the prompt shows
		// again and the time is reset.
		if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
			Toast.makeText(getApplicationContext(), "再按一次退出盘搜", Toast.LENGTH_SHORT)
					.show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			AppManager.exitApp(getApplicationContext());
		}
	}

}
