/*
 * Shared base for title lists. Subclasses supply each item's title and what a tap does, while this
 * class inflates one TextView row per item and renders the title as HTML. Clicks are mapped back
 * to items through the row's position tag. setData swaps the whole list and redraws every row.
 */
package com.obdevel.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdevel.app.R;
import com.obdevel.app.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

/** Rows of titles that open a web page when tapped: the result list and the history. */
abstract class TitleAdapter<T> extends RecyclerView.Adapter<TitleAdapter.ViewHolder> implements View.OnClickListener {
	final Context context;
	private List<T> list = new ArrayList<T>();

	TitleAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<T> list) {
		// The list is kept by reference; SearchResultCallback passes ResultActivity's own row list
		// here.
		this.list = list;
		notifyDataSetChanged();
	}

	abstract String getTitle(T item);

	abstract void open(T item);

	void openWebPage(String url, String title) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_title, parent, false);
		view.setOnClickListener(this);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		((TextView) holder.itemView).setText(Html.fromHtml(getTitle(list.get(position))));
		// The tag is set again at every bind because a recycled view moves to another position;
		// onClick reads it back to find the item.
		holder.itemView.setTag(position);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public void onClick(View v) {
		open(list.get((Integer) v.getTag()));
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
