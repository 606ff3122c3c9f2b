/*
 * Connects to Google Play Billing when the activity is created and, once setup succeeds, restores
 * premium state from owned in-app purchases. That restore either passes a purchase to
 * onPurchaseCompleted or writes the premium flags directly. A click on the purchase view opens a
 * BillingDialog that shares this billing client, or reconnects if the client is closed or
 * disconnected. New results arrive in onPurchasesUpdated, which completes and acknowledges each
 * purchased item. All premium state lives in the "SHARED_NAME" preferences, and restoring or
 * launching a purchase depends on isPurchaseEnabled from MyApplication.
 */
package app.statussaver.media

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.BillingDialog
import app.statussaver.AppUtils
import com.ads.appAds.Ads.AdsController
import com.dravezo.status_saver.MyApplication
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class BaseBillingActivity : AppCompatActivity(),
    View.OnClickListener,
    PurchasesUpdatedListener,
    BillingClientStateListener,
    PurchaseRequestListener {
    private val sharedPreferences by lazy {
        getSharedPreferences(
            "SHARED_NAME",
            MODE_PRIVATE
        )
    }

    /**
     * A single editor is reused for every write; each write chain ends with apply.
     */
    private val sharedPreferencesEditor by lazy { sharedPreferences.edit() }

    /**
     * Reports purchase results back to this activity through onPurchasesUpdated.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)

        GlobalScope.launch(Dispatchers.IO) {
            // A non-OK result makes the method call itself again for the same purchase, with no
            // delay; the log line runs after either outcome.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build()) { billingResult ->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    //handle failure here
                    acknowledgePurchase(purchase)
                }
                Log.d("app_billing", "ok saved ${billingResult.responseCode}")
            }
        }
    }

    /**
     * Writes one value to all five AppUtils keys in a single apply.
     */
    private fun setPremiumFlags(notAds: Boolean) {
        val appUtils = AppUtils

        sharedPreferencesEditor
            .putBoolean(appUtils.keyNotLook, notAds)
            .putBoolean(appUtils.keyCustomSetting, notAds)
            .putBoolean(appUtils.keyDarkTheme, notAds)
            .putBoolean(appUtils.keyCategoryLooking, notAds)
            .putBoolean(appUtils.keyWithSounds, notAds)
            .apply()
    }

    private fun queryOwnedPurchases(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            GlobalScope.launch(Dispatchers.Main) {
                val ownedPurchases = ArrayList<Purchase>()
                for (purchase in purchases) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        ownedPurchases.add(purchase)
                    }
                }
                Log.d("app_billing", ownedPurchases.size.toString())
                // Example: purchases holds one PENDING and one PURCHASED item, so ownedPurchases
                // has size 1; with purchasing enabled, onPurchaseCompleted receives
                // purchases.first(), the first entry of the full list. With no owned items the
                // flags are written true, and with owned items but purchasing disabled they are
                // written false.
                if (ownedPurchases.isNotEmpty() && isPurchaseEnabled) {
                    onPurchaseCompleted(purchases.first())
                } else setPremiumFlags(ownedPurchases.isEmpty())
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Pending or other states are skipped here, and a null list or non-OK code does nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Completion is posted to the main thread, while acknowledgement starts
                    // straight away on an IO coroutine.
                    GlobalScope.launch(Dispatchers.Main) {
                        onPurchaseCompleted(purchase)
                    }
                    if (!purchase.isAcknowledged) {
                        acknowledgePurchase(purchase)
                    }
                }
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            // Owned purchases are queried only after a successful setup. Because
            // onBillingServiceDisconnected is empty, reconnecting happens only through onClick.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, list ->
                queryOwnedPurchases(billingResult, list)
            }
    }

    override fun onBillingServiceDisconnected() {}

    /**
     * Kept so onPurchaseCompleted can close the dialog after a purchase.
     */
    private var dialog: BillingDialog? = null

    override fun onClick(view: View?) {
        if (view?.id == R.id.in_app_purchasing) {
            when {
                // While the client is CONNECTING neither branch matches, so the click does
                // nothing. After a reconnect the user must click again to see the dialog.
                billingClient.connectionState == BillingClient.ConnectionState.CONNECTED -> {
                    dialog = BillingDialog.create(this, billingClient)
                    dialog!!.show(
                        supportFragmentManager,
                        null
                    )
                }
                (billingClient.connectionState == BillingClient.ConnectionState.CLOSED) || (billingClient.connectionState == BillingClient.ConnectionState.DISCONNECTED) -> {
                    //Connect Billing again
                    billingClient.startConnection(this)
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        billingClient.startConnection(this)
    }

    override fun onPurchaseRequested(skuDetails: SkuDetails) {
        // When purchasing is disabled the request is silently ignored.
        if (isPurchaseEnabled) {
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()

            if (billingClient.launchBillingFlow(this, flowParams).responseCode != BillingClient.BillingResponseCode.OK)
                GlobalScope.launch(Dispatchers.Main) {
                    Toast.makeText(
                        application,
                        R.string.error_not_spicfical,
                        Toast.LENGTH_SHORT
                    ).show()
                }
        }
    }

    /**
     * Re-read from MyApplication on every access, so it can change during the activity's life.
     */
    protected val isPurchaseEnabled get() = MyApplication.isEnabled(application)

    /**
     * Open so subclasses can extend completion. Any exception from dismissing the dialog is
     * swallowed, for example when the activity state has already been saved.
     */
    open fun onPurchaseCompleted(purchase: Purchase) {
        Log.d("app_billing", "ok purchased")
        setPremiumFlags(false)
        AdsController.getInstance(this, isPurchaseEnabled).refreshAds()
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
        }
    }
}
