/*
 * Handles verification outcomes for one-time in-app purchases, which are consumed through the
 * owner's billingClient. On success it consumes the purchase by token, and ConsumeListener then
 * finishes the purchase flow for the stored activity and reports PURCHASED only when the consume
 * returns OK. On failure it finishes the flow, reports ERROR and, for one specific error code,
 * still consumes the purchase with a callback that only logs. The owner, purchase and activity are
 * captured at construction and shared by both paths.
 */
package com.norvomex.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.norvomex.billing.PurchaseResult;
import com.norvomex.billing.VerifyCallback;
import com.norvomex.util.Logger;

class VerifiedPurchaseListener implements VerifyCallback {
    final BillingManager owner;
    final Purchase purchase;
    final Activity activity;

    VerifiedPurchaseListener(BillingManager owner, Purchase purchase, Activity activity) {
        this.owner = owner;
        this.purchase = purchase;
        this.activity = activity;
    }

    @Override
    public void onFail(int errorCode) {
        String tag = BillingManager.TAG;
        String message = "handleVerifiedPurchase for inapp onFail, errorCode: " + errorCode;
        // The flow is finished before ERROR is reported, so listeners of the error already see the
        // flow closed.
        owner.finishPurchaseFlow(activity);
        owner.notifyPurchaseState(PurchaseResult.Status.ERROR, purchase, false);

        if (errorCode == 10) { // on error code 10 the purchase is consumed anyway
            ConsumeResponseListener consumeListener = (billingResult, purchaseToken) -> {
                Logger.info(BillingManager.TAG, "Force consumed purchase");
                if (billingResult != null) {
                    Logger.debug(BillingManager.TAG, "billingResult" + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
                }
            };

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            // The consume is asynchronous and its result is only logged; the owner already holds
            // ERROR for this purchase.
            owner.billingClient.consumeAsync(consumeParams, consumeListener);
        }
    }

    /**
     * The flow stays open until the consume answers; ConsumeListener closes it.
     */
    @Override
    public void onSuccess() {
        String tag = BillingManager.TAG;
        ConsumeResponseListener consumeListener = new ConsumeListener(VerifiedPurchaseListener.this);

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        owner.billingClient.consumeAsync(consumeParams, consumeListener);
    }

    class ConsumeListener implements ConsumeResponseListener {
        final VerifiedPurchaseListener outer;

        ConsumeListener(VerifiedPurchaseListener outer) {
            this.outer = outer;
        }

        @Override
        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
            // The flow is finished before the null check, so it is closed whether the result is
            // null, OK or a failure.
            outer.owner.finishPurchaseFlow(outer.activity);
            if (billingResult == null) {
                return;
            }
            String tag = BillingManager.TAG;
            String message = "Consume purchase response Code: " + billingResult.getResponseCode();

            // Only an OK consume reports PURCHASED; any other code leaves the owner without a
            // final state for this purchase.
            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                outer.owner.notifyPurchaseState(PurchaseResult.Status.PURCHASED, outer.purchase, false);
            }
        }
    }
}
