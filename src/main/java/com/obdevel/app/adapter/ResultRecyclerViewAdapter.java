package com.obdevel.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.obdevel.app.activity.MyApplication;
import com.obdevel.app.activity.WebActivity;
import com.obdevel.app.bean.HistoryBean;
import com.obdevel.app.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class ResultRecyclerViewAdapter extends RecyclerView.Adapter<TitleViewHolder> implements View.OnClickListener {
	private Context context;
	private List<ResultBean.ListEntity.DataEntity> list = new ArrayList<ResultBean.ListEntity.DataEntity>();

	public ResultRecyclerViewAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<ResultBean.ListEntity.DataEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TitleViewHolder(parent, this);
	}

	@Override
	public void onBindViewHolder(TitleViewHolder holder, int position) {
		holder.title.setText(Html.fromHtml(list.get(position).getTitle()));
		holder.itemView.setTag(position);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public void onClick(View v) {
		ResultBean.ListEntity.DataEntity entity = list.get((Integer) v.getTag());
		HistoryBean historyBean = new HistoryBean();
		historyBean.setTitle(entity.getTitle());
		historyBean.setUrl(entity.getLink());
		try {
			MyApplication application = (MyApplication) context.getApplicationContext();
			x.getDb(application.getDaoConfig()).save(historyBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("url", entity.getLink());
		intent.putExtra("title", entity.getTitle());
		context.startActivity(intent);
	}
}
