/*
 * A dialog that asks Play Billing for the details of one in-app product and shows its price and
 * title, forwarding that product to a PurchaseRequestListener when the dialog body is tapped.
 * Control runs from onViewCreated, which starts a coroutine, to querySkuDetails, which issues the
 * asynchronous query on the IO dispatcher. The billing callback then reaches handleSkuDetails,
 * which updates the views inside a Main-dispatcher coroutine. The binding is bound lazily to the
 * fragment's view, so nothing may touch it before onCreateView has returned a view.
 */
package app.dialogs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import app.databinding.PurchaseDialogBinding
import app.statussaver.media.PurchaseRequestListener

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.random.Random

class BillingDialog private constructor(
    private val onClickListener: PurchaseRequestListener,
    private val billingClient: BillingClient?
) : DialogFragment() {

    /**
     * requireView() throws if this is first read before the view exists, so only onViewCreated and
     * the billing callback use it.
     */
    private val binding: PurchaseDialogBinding by lazy { DataBindingUtil.bind<PurchaseDialogBinding>(requireView())!! }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    /**
     * A null or empty list gets a log entry and an error toast, and the progress bar stays
     * visible.
     */
    private fun handleSkuDetails(billingResult: BillingResult, list: MutableList<SkuDetails>?) {
        if (list == null || list.isEmpty()) {
            Log.d("app_billing", "error get product")
            Toast.makeText(context, R.string.error_not_spicfical, Toast.LENGTH_SHORT).show()
            return
        }
        // Random pause before the product is shown
        Thread.sleep(Random.nextLong(0L, 2000L))
        // Views are changed only inside this Main-dispatcher coroutine.
        GlobalScope.launch(Dispatchers.Main) {
            // Only the first result is used; the query asks for a single SKU.
            val skuDetails = list.first()
            binding.progressBar?.visibility = View.GONE
            binding.rootConstraintLayout.setOnClickListener {
                onClickListener.onPurchaseRequested(skuDetails)
            }
            binding.textBlanc?.text = "${skuDetails.price} ${skuDetails.title}"

        }
    }

    private suspend fun querySkuDetails() {
        val skuList = ArrayList<String>().apply { add("s_remove_ads") }
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        withContext(Dispatchers.IO) {
            // The !! throws if the factory was given a null client.
            billingClient!!.querySkuDetailsAsync(params.build()) { billingResult, list ->
                handleSkuDetails(billingResult, list)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_billing_app, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        GlobalScope.launch {
            querySkuDetails()
        }
        binding.censalButton.setOnClickListener { onCloseClicked(it) }
    }

    companion object Factory {

        fun create(
            onClickListener: PurchaseRequestListener,
            billingClient: BillingClient?
        ): BillingDialog {
            // The constructor is private, so this is the only way to build the dialog.
            return BillingDialog(onClickListener,billingClient)
        }
    }

}
