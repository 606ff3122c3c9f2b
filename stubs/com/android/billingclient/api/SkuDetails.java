// A plain stand-in for the billing library's SkuDetails, for runs here: one product of the stand-in store.
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;
    final String type;
    private final String title;
    private final String price;

    SkuDetails(String sku, String type, String title, String price) {
        this.sku = sku;
        this.type = type;
        this.title = title;
        this.price = price;
    }

    public String getPrice() { return price; }

    public String getTitle() { return title; }
}
