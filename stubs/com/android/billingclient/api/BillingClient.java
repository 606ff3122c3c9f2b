// A plain stand-in for the billing library's BillingClient, for runs here: it talks to the local
// BillingStandIn store, which answers unpaid; only a test's own call completes a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    public interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final PurchasesUpdatedListener purchasesListener;
    private volatile int connectionState = ConnectionState.DISCONNECTED;

    BillingClient(PurchasesUpdatedListener purchasesListener) { this.purchasesListener = purchasesListener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() {
            BillingClient client = new BillingClient(listener);
            BillingStandIn.setActiveClient(client);
            return client;
        }
    }

    static void post(Runnable r) { MAIN.post(r); }

    private static BillingResult result(int code, String message) { return new BillingResult(code, message); }

    private boolean isConnected() { return connectionState == ConnectionState.CONNECTED; }

    public int getConnectionState() { return connectionState; }

    /** Connects to the local store; setup finishes OK on the main thread. */
    public void startConnection(BillingClientStateListener listener) {
        connectionState = ConnectionState.CONNECTING;
        post(() -> {
            connectionState = ConnectionState.CONNECTED;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    /** Answers the purchases of the type the store records as owned. */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!isConnected()) {
            post(() -> listener.onQueryPurchasesResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), new ArrayList<>()));
            return;
        }
        List<Purchase> owned = BillingStandIn.owned(skuType);
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    /** Answers the store's details of the products asked for that it sells. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!isConnected()) {
            post(() -> listener.onSkuDetailsResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), null));
            return;
        }
        List<SkuDetails> found = BillingStandIn.products(params.skus, params.type);
        post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean done = BillingStandIn.acknowledge(params.purchaseToken);
        post(() -> listener.onAcknowledgePurchaseResponse(done
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token")));
    }

    /**
     * Starts a purchase: the stand-in store takes no payment, so the flow ends with USER_CANCELED
     * and no purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isConnected()) return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        BillingStandIn.setActiveClient(this);
        if (purchasesListener != null) {
            post(() -> purchasesListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "The stand-in store takes no payment"), null));
        }
        return result(BillingResponseCode.OK, "");
    }
}
