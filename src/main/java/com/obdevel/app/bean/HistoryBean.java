package com.obdevel.app.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "history")
public class HistoryBean {
	/**
	 * Set by the database on save, so each save adds a new row, even for a URL already stored.
	 */
	@Column(name = "id", isId = true, autoGen = true)
	private int id;

	@Column(name = "title")
	private String title;

	@Column(name = "url")
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
