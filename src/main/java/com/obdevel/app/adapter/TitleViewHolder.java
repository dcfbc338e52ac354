package com.obdevel.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdevel.app.R;

class TitleViewHolder extends RecyclerView.ViewHolder {
	final TextView title;

	TitleViewHolder(ViewGroup parent, View.OnClickListener listener) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
		title = (TextView) itemView;
		itemView.setOnClickListener(listener);
	}
}
