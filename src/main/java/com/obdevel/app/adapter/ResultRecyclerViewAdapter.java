/*
 * Lists search hits by title. A tap first records the hit as a history row in the xUtils database,
 * then opens its link in WebActivity.
 */
package com.obdevel.app.adapter;

import android.content.Context;

import com.obdevel.app.activity.MyApplication;
import com.obdevel.app.bean.HistoryBean;
import com.obdevel.app.bean.ResultBean;

import org.xutils.x;

public class ResultRecyclerViewAdapter extends TitleAdapter<ResultBean.ListEntity.DataEntity> {

	public ResultRecyclerViewAdapter(Context context) {
		super(context);
	}

	@Override
	String getTitle(ResultBean.ListEntity.DataEntity item) {
		return item.getTitle();
	}

	@Override
	void open(ResultBean.ListEntity.DataEntity item) {
		HistoryBean historyBean = new HistoryBean();
		historyBean.setTitle(item.getTitle());
		historyBean.setUrl(item.getLink());
		// A failed save is only printed, so the page still opens, just without a history entry.
		try {
			MyApplication application = (MyApplication) context.getApplicationContext();
			x.getDb(application.getDaoConfig()).save(historyBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		openWebPage(item.getLink(), item.getTitle());
	}
}
