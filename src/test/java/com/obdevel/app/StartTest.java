/*
 * Follows the start-up path. The three-page splash guide leads on only from its last page. A later
 * launch in the same test goes straight to LeadActivity. LeadActivity then hands off to
 * MainActivity after a delay, and MainActivity shows the search fragment.
 */
package com.obdevel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.obdevel.app.activity.LeadActivity;
import com.obdevel.app.activity.MainActivity;
import com.obdevel.app.activity.SplashActivity;
import com.obdevel.app.fragment.MainFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void guideOnFirstLaunchThenLeadThenMain() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		ViewPager pager = (ViewPager) splash.findViewById(R.id.activity_splash_viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		tapPages(pager);
		// With the pager on page 0, its children are page 0 and its neighbour, and tapping them
		// starts nothing.
		assertNull("the first pages lead nowhere", shadowOf(splash).getNextStartedActivity());
		// Jumping to the last page without smooth scrolling adds page 2's view, and its tap opens
		// LeadActivity and finishes the splash.
		pager.setCurrentItem(2, false);
		tapPages(pager);
		Intent lead = shadowOf(splash).getNextStartedActivity();
		assertEquals(LeadActivity.class.getName(), lead.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		SplashActivity later = Robolectric.setupActivity(SplashActivity.class);
		assertEquals(LeadActivity.class.getName(),
				shadowOf(later).getNextStartedActivity().getComponent().getClassName());
		assertTrue(later.isFinishing());

		LeadActivity leadActivity = Robolectric.buildActivity(LeadActivity.class, lead).setup().get();
		assertNull(shadowOf(leadActivity).getNextStartedActivity());
		// Three seconds covers the two-second delay LeadActivity posts before moving on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent main = shadowOf(leadActivity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(leadActivity.isFinishing());

		MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		assertTrue(mainActivity.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof MainFragment);
	}

	private static void tapPages(ViewPager pager) {
		// Idling first lets the pager lay out its pages, so the child count reflects the current
		// item.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).performClick();
		}
	}
}
