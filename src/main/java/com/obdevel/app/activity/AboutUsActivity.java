/*
 * Shows a static about screen: once the layout is set and the views are injected, the back icon
 * and the title are made visible, and tapping the back icon closes the activity.
 */
package com.obdevel.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevel.app.R;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AboutUsActivity extends BaseActivity {

	@ViewInject(R.id.back)
	private ImageView backImage;

	@ViewInject(R.id.title)
	private TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// Injection has to follow setContentView, because the annotated views are looked up in the
		// inflated layout; until then the fields are null.
		x.view().inject(this);
		backImage.setVisibility(View.VISIBLE);
		title.setText("关于我们");
		title.setTextColor(Color.rgb(97, 97, 97));
		title.setVisibility(View.VISIBLE);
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
