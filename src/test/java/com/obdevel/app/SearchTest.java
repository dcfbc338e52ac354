/*
 * Drives the search flow under Robolectric against the local SearchServer, which each test reaches
 * by pointing the HTTP proxy properties at it. The tests cover the home box, paging by scroll,
 * refresh, a new keyword, the no-result text, offline error and retry, and opening a hit with its
 * history entry. Answers arrive on xUtils' own thread, so checks wait through Ui.await and
 * Ui.idle.
 */
package com.obdevel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.obdevel.app.Ui.await;
import static com.obdevel.app.Ui.emptyHistory;
import static com.obdevel.app.Ui.idle;
import static com.obdevel.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdevel.app.activity.MainActivity;
import com.obdevel.app.activity.ResultActivity;
import com.obdevel.app.activity.WebActivity;
import com.obdevel.app.bean.HistoryBean;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.DbManager;

import com.sun.net.httpserver.HttpServer;

import search.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		// Port 0 lets the system pick a free port; proxyToServer reads it back from the server's
		// address.
		server = SearchServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void proxyToServer() {
		// Reset before every test because the offline test moves the proxy port to one where
		// nothing listens.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@Test
	public void homeBoxOpensFirstPageOfResults() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		tap(main.findViewById(R.id.search_tv));
		assertNull("an empty box opens nothing", shadowOf(main).getNextStartedActivity());
		((EditText) main.findViewById(R.id.edittext)).setText("java");
		tap(main.findViewById(R.id.search_tv));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("java", intent.getStringExtra("key"));

		// The captured intent is replayed into a new ResultActivity, since Robolectric only
		// records started activities.
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		RecyclerView list = awaitRows(result, 10);
		assertEquals("Java编程思想 第1章.pdf", row(list, 0));
		assertEquals(View.GONE, result.findViewById(R.id.loading_releative).getVisibility());
	}

	@Test
	public void scrollAppendsRefreshReloadsAndNewKeywordReplaces() throws ReflectiveOperationException {
		ResultActivity result = search("JAVA");
		RecyclerView list = awaitRows(result, 10);
		// Bringing the last row of page 0 into view and letting the list rest makes
		// ResultScrollListener append page 1, giving 10 + 10 = 20 rows.
		list.smoothScrollToPosition(9);
		awaitRows(result, 20);
		assertEquals("Java编程思想 第7章.pdf", row(list, 18));

		assertEquals("Java编程思想 第1章.pdf", row(list, 0));
		// Refresh clears the rows and returns to page 0, so the count falls back to 10 instead of
		// growing to 30.
		pullToRefresh((SwipeRefreshLayout) result.findViewById(R.id.swipeRefreshLayout));
		awaitRows(result, 10);

		EditText box = (EditText) result.findViewById(R.id.edittext);
		box.setText("算法");
		shadowOf(result).setCurrentFocus(box);
		tap(result.findViewById(R.id.search_tv));
		// One matching title, and a count of exactly 1, shows the old rows were replaced rather
		// than appended to.
		awaitRows(result, 1);
		assertEquals("算法导论 第三版.pdf", row(list, 0));
	}

	@Test
	public void noMatchShowsNoResultText() {
		ResultActivity result = search("no such file");
		TextView message = (TextView) result.findViewById(R.id.shuaxinTextView);
		await(() -> message.getText().toString().equals("没有找到相关资源"));
		assertEquals(View.VISIBLE, result.findViewById(R.id.loading_releative).getVisibility());
	}

	@Test
	public void offlineShowsErrorAndRetryLoadsOnceOnline() throws IOException {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = manager.getActiveNetworkInfo();
		shadowOf(manager).setActiveNetworkInfo(null);
		// The socket is closed again at once, leaving a port with nothing listening, so requests
		// through the proxy fail.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		ResultActivity result = search("java");
		idle(Duration.ofSeconds(2));
		TextView message = (TextView) result.findViewById(R.id.shuaxinTextView);
		TextView again = (TextView) result.findViewById(R.id.again_text);
		assertEquals(result.getString(R.string.loading_error), message.getText().toString());
		assertEquals(View.VISIBLE, again.getVisibility());
		((RecyclerView) result.findViewById(R.id.recycleView)).smoothScrollBy(0, 100);
		idle(Duration.ofMillis(500));

		// This retry is still offline, so after four seconds of looper time the error text and
		// retry link come back.
		tap(again);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		await(() -> again.getVisibility() == View.VISIBLE);
		assertEquals("a failed retry shows the error again", result.getString(R.string.loading_error), message.getText().toString());

		shadowOf(manager).setActiveNetworkInfo(online);
		proxyToServer();
		tap(again);
		assertEquals(result.getString(R.string.loading_message), message.getText().toString());
		assertEquals(View.GONE, again.getVisibility());
		idle(Duration.ofSeconds(1));
		// The reload runs only after a delay, so after one second the list is still empty.
		assertEquals("not before its delay", 0, ((RecyclerView) result.findViewById(R.id.recycleView)).getAdapter().getItemCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// With no rows, the earlier scroll met the last-row check (both -1). Seeing page 0's first
		// title and exactly 10 rows here shows the reload still fetched page 0.
		assertEquals("an empty list asks for no next page", "Java编程思想 第1章.pdf", row(awaitRows(result, 10), 0));
	}

	@Test
	public void tappedRowOpensWebPageAndJoinsHistory() throws Exception {
		// Cleared first, so the single saved row below can only come from this tap.
		DbManager db = emptyHistory();
		ResultActivity result = search("java");
		RecyclerView list = awaitRows(result, 10);
		// Row 1 rather than row 0 checks that the position tag maps a click to the right item.
		list.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent web = shadowOf(result).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://pan.example.com/s/java02", web.getStringExtra("url"));
		assertEquals("Effective Java 读书笔记 1.docx", web.getStringExtra("title"));

		List<HistoryBean> history = db.findAll(HistoryBean.class);
		assertEquals(1, history.size());
		assertEquals("https://pan.example.com/s/java02", history.get(0).getUrl());
		assertEquals("Effective Java 读书笔记 1.docx", history.get(0).getTitle());
	}

	private static ResultActivity search(String key) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("key", key);
		return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
	}

	private static RecyclerView awaitRows(ResultActivity result, int count) {
		RecyclerView list = (RecyclerView) result.findViewById(R.id.recycleView);
		// Waits for an exact count, so an extra page makes the test fail instead of pass.
		await(() -> list.getAdapter().getItemCount() == count);
		return list;
	}

	private static String row(RecyclerView list, int position) {
		// A row off screen has no view holder, so the list scrolls first and the short idle lets
		// layout place the row.
		list.scrollToPosition(position);
		idle(Duration.ofMillis(100));
		return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
	}

	/** A pull calls the listener when the spinner's animation ends, which takes a drawn frame: Robolectric draws none. */
	private static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
		// Reaches the registered refresh listener through the private field and calls it directly.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
	}
}
