/*
 * Lists the saved history records. It opens the xUtils database from the application's shared
 * DaoConfig and sets up a vertical RecyclerView with its adapter. It then reads every HistoryBean
 * row, highest id first, and hands them to the adapter. The loading layout stays visible unless at
 * least one row comes back.
 */
package com.obdevel.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdevel.app.R;
import com.obdevel.app.adapter.HistoryRecyclerViewAdapter;
import com.obdevel.app.bean.HistoryBean;
import com.obdevel.app.util.AppManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HistoryActivity extends BaseActivity {

	@ViewInject(R.id.back)
	private ImageView backImage;

	@ViewInject(R.id.title)
	private TextView title;

	@ViewInject(R.id.recycleView)
	private RecyclerView recyclerView;

	@ViewInject(R.id.loading_releative)
	private RelativeLayout loadingRelative;

	private List<HistoryBean> list;
	private DbManager db;
	private HistoryRecyclerViewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		// Registers this activity in AppManager's shared activities list.
		AppManager.activities.add(this);
		x.view().inject(this);
		// The cast requires MyApplication to be the application class. Its onCreate runs before
		// any activity, so the DaoConfig already exists here.
		MyApplication application = (MyApplication) getApplication();
		DbManager.DaoConfig daoConfig = application.getDaoConfig();
		try {
			db = x.getDb(daoConfig);
		} catch (DbException e) {
			e.printStackTrace();
		}

		initViews();
		// Order matters: initViews creates the adapter that loadHistory fills.
		loadHistory();
	}

	private void initViews() {
		MobclickAgent.onEvent(HistoryActivity.this, "10002");
		title.setText("我的足迹");
		title.setTextColor(Color.rgb(97, 97, 97));
		title.setVisibility(View.VISIBLE);
		backImage.setVisibility(View.VISIBLE);
		list = new ArrayList<HistoryBean>();
		adapter = new HistoryRecyclerViewAdapter(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
	}

	private void loadHistory() {
		try {
			// Rows are sorted descending by id. A null result and an empty result are treated
			// alike below: the loading view stays and the adapter gets nothing.
			list = db.selector(HistoryBean.class).orderBy("id", true).findAll();
			if (list != null && list.size() != 0) {
				loadingRelative.setVisibility(View.GONE);
				adapter.setData(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Event(value = { R.id.back })
	private void setEvent(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
}
