/*
 * Lists saved history entries by title; a tap opens the entry's URL in WebActivity, titled like
 * the row.
 */
package com.obdevel.app.adapter;

import android.content.Context;

import com.obdevel.app.bean.HistoryBean;

public class HistoryRecyclerViewAdapter extends TitleAdapter<HistoryBean> {

	public HistoryRecyclerViewAdapter(Context context) {
		super(context);
	}

	@Override
	String getTitle(HistoryBean item) {
		return item.getTitle();
	}

	@Override
	void open(HistoryBean item) {
		openWebPage(item.getUrl(), item.getTitle());
	}
}
