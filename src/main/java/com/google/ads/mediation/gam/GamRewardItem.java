/*
 * Gives a constant reward: amount 1 on every call, and a fixed type string.
 */
package com.google.ads.mediation.gam;

import com.google.android.gms.ads.rewarded.RewardItem;

public class GamRewardItem implements RewardItem {
    @Override
    public int getAmount() {
        return 1;
    }

    @Override
    public String getType() {
        return "";
    }
}
