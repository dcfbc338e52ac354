/*
 * Keeps registered activities in one static list, so exitApp can finish all of them at once and
 * then empty the list.
 */
package com.obdevel.app.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
	public static List<Activity> activities = new ArrayList<Activity>();

	public static void exitApp(Context context) {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
