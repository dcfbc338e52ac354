/*
 * Initializes xUtils once per process and builds the database config, at version 1, that
 * activities fetch through getDaoConfig to open the database.
 */
package com.obdevel.app.activity;

import android.app.Application;

import org.xutils.DbManager;
import org.xutils.x;

public class MyApplication extends Application {
	private DbManager.DaoConfig daoConfig;

	public DbManager.DaoConfig getDaoConfig() {
		return daoConfig;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		x.Ext.init(this);

		daoConfig = new DbManager.DaoConfig()
				.setDbName("obdevel")
				.setDbVersion(1)
				.setDbUpgradeListener(new EmptyDbUpgradeListener());
	}

}
