/*
 * Handles the outcome of verifying a subscription purchase on behalf of a BillingManager. On
 * success it asks the owner's billingClient to acknowledge the purchase by its token, and
 * AcknowledgeListener reports PURCHASED through the owner only when that acknowledgement returns
 * OK. On failure it reports ERROR first and, for one specific error code, still sends an
 * acknowledgement whose callback only logs. Both paths use the owner and purchase captured at
 * construction, so one instance serves exactly one purchase.
 */
package com.norvomex.billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.norvomex.billing.PurchaseResult;
import com.norvomex.billing.VerifyCallback;
import com.norvomex.util.Logger;

class SubscriptionPurchaseListener implements VerifyCallback {
    final BillingManager owner;
    final Purchase purchase;

    SubscriptionPurchaseListener(BillingManager owner, Purchase purchase) {
        this.owner = owner;
        this.purchase = purchase;
    }

    @Override
    public void onFail(int errorCode) {
        String tag = BillingManager.TAG;
        String message = "handleVerifiedPurchase for subscription onFail, errorCode: " + errorCode;
        // ERROR is reported before any acknowledgement is attempted, so listeners see the failure
        // even when the acknowledgement below later succeeds; this path never reports PURCHASED.
        owner.notifyPurchaseState(PurchaseResult.Status.ERROR, purchase, false);

        if (errorCode == 10) { // on error code 10 the purchase is acknowledged anyway
            AcknowledgePurchaseResponseListener acknowledgePurchaseListener =
                    billingResult -> {
                        Logger.info(BillingManager.TAG, "Force acknowledge Purchase");
                        if (billingResult != null) {
                            String resultTag = BillingManager.TAG;
                            String resultMessage = "AcknowledgePurchase result: " + billingResult.toString();
                        }
                    };

            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // The call is asynchronous and its result goes only to the logging lambda above, so
            // nothing reaches the owner from this branch.
            owner.billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseListener);
        }
    }

    /**
     * Nothing is reported to the owner here; the PURCHASED state comes only from
     * AcknowledgeListener once the billing library answers.
     */
    @Override
    public void onSuccess() { // this is after verified success
        String tag = BillingManager.TAG;

        AcknowledgePurchaseResponseListener acknowledgePurchaseListener = new AcknowledgeListener(SubscriptionPurchaseListener.this);
        AcknowledgePurchaseParams.Builder acknowledgePurchaseParamsBuilder = AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken());
        owner.billingClient.acknowledgePurchase(acknowledgePurchaseParamsBuilder.build(), acknowledgePurchaseListener);
    }

    /**
     * Holds the enclosing listener explicitly so the response can reach its owner and purchase.
     */
    class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
        final SubscriptionPurchaseListener outer;

        AcknowledgeListener(SubscriptionPurchaseListener outer) {
            this.outer = outer;
        }

        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            // A null result ends the callback with no state dispatched, leaving the purchase
            // unreported.
            if (billingResult == null) {
                return;
            }

            int responseCode = billingResult.getResponseCode();
            if (responseCode == BillingResponseCode.OK) {
                String tag = BillingManager.TAG;
                // PURCHASED is dispatched only on an OK response, after verification and
                // acknowledgement have both succeeded.
                outer.owner.dispatchPurchaseState(PurchaseResult.Status.PURCHASED, outer.purchase, false, false, true);
            } else {
                String tag = BillingManager.TAG;
                String message = "Acknowledge purchase response Code: " + responseCode;
            }
        }
    }
}
