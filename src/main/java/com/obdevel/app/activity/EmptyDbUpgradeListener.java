/*
 * Upgrade hook for the xUtils database that does nothing when the version changes.
 */
package com.obdevel.app.activity;

import org.xutils.DbManager;

class EmptyDbUpgradeListener implements DbManager.DbUpgradeListener {
    @Override
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
    }
}
