/*
 * Listens for the reward action and relays the announcing package name to the shared event bus
 * under code -502. Broadcasts with a missing or empty package name, or one equal to this app's own
 * package, are dropped. Exceptions are logged rather than propagated.
 */
package com.norvomex.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.norvomex.events.EventBus;

public class RewardReceiver extends BroadcastReceiver {
    public static final String ACTION_REWARD = "com.norvomex.action.REWARD";
    private static final String TAG = "RewardReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Null checks run first so that getAction and getPackageName are never called on null.
            if (context != null && intent != null && intent.getAction() != null && intent.getAction().equals(ACTION_REWARD)) {
                String packageName = intent.getStringExtra("package_name");
                String currentPackageName = context.getPackageName();
                if (!(packageName == null || "".equals(packageName))) {
                    // Only rewards announced by another app are forwarded
                    if (!currentPackageName.equals(packageName)) {
                        EventBus.getInstance().dispatchEvent(-502, packageName);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Reward RewardReceiver error", e);
        }
    }
}
