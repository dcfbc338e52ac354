package com.obdevel.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.obdevel.app.activity.MyApplication;
import com.obdevel.app.bean.HistoryBean;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/** What a person's hand and the passing of time do to the app under Robolectric. */
final class Ui {
	/** A tap: xUtils ignores a click that comes within 300 ms (real time) of the one before. */
	static void tap(View view) {
		sleep(310);
		view.performClick();
	}

	/** Lets the main looper run for the given time, in steps, while other threads work. */
	static void idle(Duration duration) {
		// Sleeping between steps gives xUtils threads real time to answer.
		for (long waited = 0; waited < duration.toMillis(); waited += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			sleep(50);
		}
	}

	/** Runs the main looper until the condition holds: xUtils answers on a thread of its own. */
	static void await(BooleanSupplier condition) {
		// Up to 200 tries of 50 ms, about 10 s, before the assertion fails.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The app's database with no history: xUtils keeps its DbManager for the whole JVM, across tests. */
	static DbManager emptyHistory() throws DbException {
		DbManager db = x.getDb(((MyApplication) RuntimeEnvironment.getApplication()).getDaoConfig());
		db.delete(HistoryBean.class);
		return db;
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// An interrupt fails the test rather than cutting a wait short.
			throw new AssertionError(e);
		}
	}
}
