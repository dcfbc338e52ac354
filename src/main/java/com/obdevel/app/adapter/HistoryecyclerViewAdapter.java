package com.obdevel.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.obdevel.app.activity.WebActivity;
import com.obdevel.app.bean.HistoryBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryecyclerViewAdapter extends RecyclerView.Adapter<TitleViewHolder> implements View.OnClickListener {
	private Context context;
	private List<HistoryBean> list = new ArrayList<HistoryBean>();

	public HistoryecyclerViewAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<HistoryBean> list) {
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
		HistoryBean historyBean = list.get((Integer) v.getTag());
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("url", historyBean.getUrl());
		intent.putExtra("title", historyBean.getTitle());
		context.startActivity(intent);
	}
}
