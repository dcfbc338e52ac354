/*
 * Shows the lead screen, adds itself to AppManager's list so a later exit can finish it, and runs
 * LeadToMainTask two seconds after creation.
 */
package com.obdevel.app.activity;

import android.os.Bundle;
import android.os.Handler;

import com.obdevel.app.R;
import com.obdevel.app.util.AppManager;

public class LeadActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lead);
		AppManager.activities.add(this);
		new Handler().postDelayed(new LeadToMainTask(this), 2000);
	}
}
