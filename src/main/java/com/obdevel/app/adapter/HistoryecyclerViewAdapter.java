package com.obdevel.app.adapter;

import android.content.Context;

import com.obdevel.app.bean.HistoryBean;

public class HistoryecyclerViewAdapter extends TitleAdapter<HistoryBean> {

	public HistoryecyclerViewAdapter(Context context) {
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
