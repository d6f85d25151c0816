/*
 * Checks that a reward broadcast naming another app's package reaches event id -502 on the shared
 * bus, while broadcasts naming this app, an empty or missing package, or another action reach no
 * listener.
 */
package com.norvomex.internal;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.norvomex.events.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardReceiverTest {

    private final List<Object> received = new ArrayList<>();

    @After
    public void clearBus() {
        // The bus is a process-wide singleton, so listeners must be cleared after each test or
        // they would carry over.
        EventBus.getInstance().clearListeners();
    }

    private void broadcast(Intent intent) {
        // Each broadcast registers a fresh recorder on id -502 before sending.
        EventBus.getInstance().addListener(-502, (eventId, data) -> received.add(data));
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(intent);
        // Broadcast delivery runs through the main looper, so draining it lets the receiver handle
        // the intent before the assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rewardFromAnotherAppReachesTheBus() {
        broadcast(new Intent(RewardReceiver.ACTION_REWARD).putExtra("package_name", "other.app"));
        // The other app's package name arrives as the event data.
        assertEquals(List.of("other.app"), received);
    }

    @Test
    public void ownEmptyMissingOrOtherRewardsReachNoListener() {
        Context context = RuntimeEnvironment.getApplication();
        // This app's own package name is not forwarded.
        broadcast(new Intent(RewardReceiver.ACTION_REWARD).putExtra("package_name", context.getPackageName()));
        broadcast(new Intent(RewardReceiver.ACTION_REWARD).putExtra("package_name", ""));
        // An intent without the package extra is not forwarded either.
        broadcast(new Intent(RewardReceiver.ACTION_REWARD));
        // Called directly with a different action, the receiver forwards nothing even for a
        // foreign package.
        new RewardReceiver().onReceive(context, new Intent("com.norvomex.action.OTHER").putExtra("package_name", "other.app"));

        assertEquals(List.of(), received);
    }
}
