// A plain stand-in for the billing library's AcknowledgePurchaseResponseListener, for runs here.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
