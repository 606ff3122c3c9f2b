/*
 * Callback that receives the SkuDetails a user chose to buy.
 */
package app.statussaver.media

import com.android.billingclient.api.SkuDetails

interface PurchaseRequestListener
{
    fun onPurchaseRequested(skuDetails: SkuDetails)
}
