/*
 * Parses a search response shaped as list.data[] into nested entities during construction.
 * ResultBean holds one ListEntity, which holds a DataEntity for each element of the data array, in
 * array order.
 */
package com.obdevel.app.bean;

import com.obdevel.app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultBean {
	private ListEntity list;

	public ResultBean(JSONObject object) {
		list = new ListEntity(JsonUtils.optJSONObject(object, "list"));
	}

	public ListEntity getList() {
		return list;
	}

	public static class ListEntity {
		private List<DataEntity> data = new ArrayList<DataEntity>();

		ListEntity(JSONObject object) {
			JSONArray array = JsonUtils.optJSONArray(object, "data");
			for (int i = 0; i < array.length(); i++) {
				data.add(new DataEntity(array.optJSONObject(i)));
			}
		}

		public List<DataEntity> getData() {
			return data;
		}

		public static class DataEntity {
			private String title;
			private String link;

			DataEntity(JSONObject object) {
				// Only title and link are kept; any other field of the element is dropped.
				title = JsonUtils.optString(object, "title");
				link = JsonUtils.optString(object, "link");
			}

			public String getTitle() {
				return title;
			}

			public String getLink() {
				return link;
			}
		}
	}
}
