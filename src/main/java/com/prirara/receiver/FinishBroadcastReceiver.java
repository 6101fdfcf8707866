package com.prirara.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the activity that registered it (a receiver registered on an activity gets that
 * activity as its context) whenever one of the actions it was registered for arrives, such as
 * "finish_bet_page" after an order is placed.
 */
public class FinishBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only an Activity context is closed. Any other context makes the broadcast do nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // This check stops a second broadcast from finishing an activity that is already
            // closing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
