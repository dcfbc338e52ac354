/*
 * Runnable that, when run, opens MainActivity from the given LeadActivity and then finishes that
 * activity, so it is not left in the back stack.
 */
package com.obdevel.app.activity;

import android.content.Intent;

class LeadToMainTask implements Runnable {
    final LeadActivity activity;

    LeadToMainTask(LeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
