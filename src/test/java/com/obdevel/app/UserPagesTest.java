/*
 * Covers the screens around search: the user page's links and image-cache clearing, the history
 * list with the newest entry first, and the web page's loading, link following, reload and back
 * handling. It also checks the about page and the double back press that finishes every registered
 * screen through AppManager.
 */
package com.obdevel.app;

import static com.obdevel.app.Ui.emptyHistory;
import static com.obdevel.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdevel.app.activity.AboutUsActivity;
import com.obdevel.app.activity.HistoryActivity;
import com.obdevel.app.activity.MainActivity;
import com.obdevel.app.activity.UserActivity;
import com.obdevel.app.activity.WebActivity;
import com.obdevel.app.bean.HistoryBean;
import com.obdevel.app.util.AppManager;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;

@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {

	@Test
	public void userPageOpensItsScreensAndClearsTheImageCache() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		tap(main.findViewById(R.id.navigation_user));
		assertStarted(main, UserActivity.class);

		// Files go into the cache folder and a subfolder of it. Zero entries afterwards shows that
		// clearing removes nested content too and leaves the folder itself in place.
		File cache = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "xUtils_img");
		assertTrue(new File(cache, "thumbs").mkdirs());
		assertTrue(new File(cache, "a.jpg").createNewFile());
		assertTrue(new File(cache, "thumbs/b.jpg").createNewFile());
		UserActivity user = Robolectric.setupActivity(UserActivity.class);
		tap(user.findViewById(R.id.clearCache));
		assertEquals(0, cache.list().length);
		assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());

		tap(user.findViewById(R.id.zuji));
		assertStarted(user, HistoryActivity.class);
		tap(user.findViewById(R.id.aboutUs));
		assertStarted(user, AboutUsActivity.class);
		tap(user.findViewById(R.id.navigation_main));
		assertStarted(user, MainActivity.class);
	}

	@Test
	public void historyListsNewestFirstAndOpensTheWebPage() throws Exception {
		DbManager db = emptyHistory();
		HistoryActivity empty = Robolectric.setupActivity(HistoryActivity.class);
		// With no history, the loading panel stays visible as the empty state.
		assertEquals(View.VISIBLE, empty.findViewById(R.id.loading_releative).getVisibility());

		// Saved old first, then new; the list must show the later save at the top.
		for (String name : Arrays.asList("old", "new")) {
			HistoryBean bean = new HistoryBean();
			bean.setTitle(name + ".pdf");
			bean.setUrl("https://pan.example.com/s/" + name);
			db.save(bean);
		}
		HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
		assertEquals(View.GONE, history.findViewById(R.id.loading_releative).getVisibility());
		RecyclerView list = (RecyclerView) history.findViewById(R.id.recycleView);
		assertEquals(2, list.getAdapter().getItemCount());
		// Both rows fit on screen, so position 0 is bound without scrolling.
		View newest = list.findViewHolderForAdapterPosition(0).itemView;
		assertEquals("new.pdf", ((TextView) newest).getText().toString());
		newest.performClick();
		Intent web = assertStarted(history, WebActivity.class);
		assertEquals("https://pan.example.com/s/new", web.getStringExtra("url"));
		assertEquals("new.pdf", web.getStringExtra("title"));
	}

	@Test
	public void webPageLoadsReloadsFollowsLinksInPlaceAndClosesOnBack() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
				.putExtra("url", "https://pan.example.com/s/java01").putExtra("title", "<b>Java</b> 笔记");
		WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView webView = (WebView) page.findViewById(R.id.webView);
		assertEquals("https://pan.example.com/s/java01", shadowOf(webView).getLastLoadedUrl());
		assertEquals("Java 笔记", ((TextView) page.findViewById(R.id.title)).getText().toString());

		// Calls the installed client as the WebView would for a tapped link. The true result and
		// the new last URL show the link loaded in place.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://pan.example.com/s/java02"));
		assertEquals("https://pan.example.com/s/java02", shadowOf(webView).getLastLoadedUrl());

		// The pushed entry becomes the page's current URL, so refresh must reload it and not the
		// first URL.
		shadowOf(webView).pushEntryToHistory("https://pan.example.com/s/java03");
		tap(page.findViewById(R.id.refresh));
		assertEquals("https://pan.example.com/s/java03", shadowOf(webView).getLastLoadedUrl());

		// A second entry gives the page somewhere to go back to, so back steps back instead of
		// closing.
		shadowOf(webView).pushEntryToHistory("https://pan.example.com/s/java04");
		for (int key : new int[] { KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_BACK }) {
			page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		assertEquals("back steps back in the page, other keys do nothing", 1, shadowOf(webView).getGoBackInvocations());
		assertFalse(page.isFinishing());
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
	}

	@Test
	public void aboutUsShowsItsTitleAndBackCloses() {
		AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
		TextView title = (TextView) about.findViewById(R.id.title);
		assertEquals("关于我们", title.getText().toString());
		assertEquals(View.VISIBLE, title.getVisibility());
		tap(about.findViewById(R.id.back));
		assertTrue(about.isFinishing());
	}

	@Test
	public void secondBackPressWithinTwoSecondsFinishesEveryScreen() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		for (Class<? extends Activity> type : Arrays.asList(MainActivity.class, UserActivity.class)) {
			// The list is static, so entries left by earlier tests would otherwise be finished and
			// counted here.
			AppManager.activities.clear();
			Activity history = Robolectric.setupActivity(HistoryActivity.class);
			Activity screen = Robolectric.setupActivity(type);
			// The first back only shows the toast. A second one must finish both this screen and
			// the other registered activity.
			screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			assertEquals("再按一次退出盘搜", ShadowToast.getTextOfLatestToast());
			assertFalse(history.isFinishing() || screen.isFinishing());
			screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			assertTrue(history.isFinishing() && screen.isFinishing());
			assertTrue(AppManager.activities.isEmpty());
		}
	}

	private static Intent assertStarted(Activity from, Class<? extends Activity> type) {
		// getNextStartedActivity removes the intent it returns, so successive calls walk through
		// the started activities in order.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
