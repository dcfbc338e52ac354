package com.obdevel.app.activity;

import org.xutils.DbManager;

class EmptyDbUpgradeListener implements DbManager.DbUpgradeListener {
    final MyApplication application;

    EmptyDbUpgradeListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
    }
}
