// The stand-in store behind the plain BillingClient stand-in, for runs here: what it sells and
// what is owned. Only a test's own call, completePurchase, makes a purchase.
package com.android.billingclient.api;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BillingStandIn {
    private static final Map<String, SkuDetails> CATALOGUE = new LinkedHashMap<>();
    private static final Map<String, Purchase> OWNED = new LinkedHashMap<>();
    private static WeakReference<BillingClient> activeClient = new WeakReference<>(null);
    private static boolean onSale = true;

    static {
        CATALOGUE.put("s_remove_ads", new SkuDetails("s_remove_ads", BillingClient.SkuType.INAPP, "Remove ads", "$1.99"));
    }

    private BillingStandIn() {}

    static synchronized void setActiveClient(BillingClient client) { activeClient = new WeakReference<>(client); }

    static synchronized List<SkuDetails> products(List<String> skus, String type) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : onSale ? skus : new ArrayList<String>()) {
            SkuDetails details = CATALOGUE.get(sku);
            if (details != null && details.type.equals(type)) found.add(details);
        }
        return found;
    }

    static synchronized List<Purchase> owned(String type) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : OWNED.values()) {
            if (CATALOGUE.get(purchase.sku).type.equals(type)) found.add(purchase);
        }
        return found;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        for (Purchase purchase : OWNED.values()) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                purchase.acknowledged = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Test only: completes a purchase of the product, records it as owned and delivers it (on the
     * main thread) to the purchases listener of the client that last launched a billing flow, or
     * else of the client built last.
     */
    public static synchronized Purchase completePurchase(String sku) {
        if (!CATALOGUE.containsKey(sku)) throw new IllegalArgumentException("Not sold here: " + sku);
        Purchase purchase = new Purchase(sku, UUID.randomUUID().toString());
        OWNED.put(sku, purchase);
        BillingClient client = activeClient.get();
        if (client != null && client.purchasesListener != null) {
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            BillingClient.post(() -> client.purchasesListener.onPurchasesUpdated(
                    new BillingResult(BillingClient.BillingResponseCode.OK, ""), purchases));
        }
        return purchase;
    }

    /** Test only: takes the products off sale (the store then answers an empty product list) or back. */
    public static synchronized void setOnSale(boolean sale) { onSale = sale; }

    /** Test only: forgets every owned purchase and puts the products back on sale. */
    public static synchronized void reset() { OWNED.clear(); onSale = true; }
}
