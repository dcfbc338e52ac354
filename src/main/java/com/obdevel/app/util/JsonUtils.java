/*
 * Lenient JSON getters. Each one wraps the strict org.json getter, logs any JSONException, and
 * returns a fallback instead: an empty string, false, 0, or null for arrays and objects.
 */
package com.obdevel.app.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	public static String optString(JSONObject object, String key) {
		String result = "";
		try {
			// getString also converts non-string values to text, so the number 5 gives "5"; a
			// missing key gives the empty string.
			result = object.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static boolean optBoolean(JSONObject object, String key) {
		boolean result = false;
		try {
			result = object.getBoolean(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static int optInt(JSONObject object, String key) {
		int result = 0;
		try {
			// getInt also accepts numeric strings and truncates doubles, so both "7" and 7.9 give
			// 7.
			result = object.getInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static JSONArray optJSONArray(JSONObject object, String key) {
		JSONArray jsonArray = null;
		try {
			jsonArray = object.getJSONArray(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray;
	}

	public static JSONObject optJSONObject(JSONObject object, String key) {
		JSONObject jsonObject = null;
		try {
			jsonObject = object.getJSONObject(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
