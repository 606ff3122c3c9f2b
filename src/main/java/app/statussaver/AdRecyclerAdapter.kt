package app.statussaver

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ads.config.AdViewHelper
import app.statussaver.media.BaseBillingActivity
import com.ads.appAds.Ads.AdsController
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R

/**
 * Base adapter that mixes ad rows into a list of T. adsInterval must be non-zero, because
 * positions are divided by it and taken modulo it.
 */
abstract class AdRecyclerAdapter<T>(
    protected val context: Context,
    private val adsInterval: Int,
    private val nativeAdLayoutId: Int,
    private val hasFooter: Boolean,
    private val houseAdLayoutId: Int,
    protected val isShowingAds: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val ITEM_VIEW_TYPE = 0
    private val FOOTER_VIEW_TYPE = 2
    private val AD_SLOT_VIEW_TYPE = 1

    private var items: List<T>? = null

    fun getItems(): List<T>? = items

    fun setItems(items: List<T>?) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Counts the ad slots at or before the given index, slot 0 included. With adsInterval 5, index
     * 7 gives 7/5+1 = 2.
     */
    private fun adsBefore(indexData: Int): Int = (indexData / adsInterval) + 1

    /**
     * Works out the final number of ads for indexData items: every adsInterval rows hold one ad and
     * adsInterval-1 items. With interval 5 and 7 items, 7/4+1 = 2 ads, so 9 rows.
     */
    private fun totalAdsBefore(indexData: Int): Int {
        return indexData / (adsInterval - 1) + 1
    }

    /**
     * Maps an adapter position back to an item index. With interval 5, position 6 gives 6-2 = 4,
     * because positions 0 and 5 are ads.
     */
    fun toDataIndex(indexAd: Int): Int {
        var index = indexAd
        if (isShowingAds) {
            index -= adsBefore(indexAd)
        }
        return index
    }

    /**
     * With interval 5 and 7 items this is 9 rows. The footer makes it 10, and it is only added
     * once there are more than 3 rows.
     */
    override fun getItemCount(): Int {
        var count = items?.size ?: 0
        if (isShowingAds) {
            count += totalAdsBefore(count)
        }
        if (hasFooter && count > 3) {
            count += 1
        }
        return count
    }

    /**
     * AD_SLOT_VIEW_TYPE (1) marks the interval ad slots, loaded by loadAd. FOOTER_VIEW_TYPE (2) is
     * the footer row, which is only typed as such when ads are shown. Every other row is
     * ITEM_VIEW_TYPE (0).
     */
    override fun getItemViewType(indexAd: Int): Int {
        return when {
            isShowingAds && (indexAd % adsInterval == 0 || (hasFooter && itemCount - 1 == indexAd && indexAd > 3)) ->
                if (hasFooter && itemCount - 1 == indexAd && indexAd > 3 && isShowingAds) FOOTER_VIEW_TYPE else AD_SLOT_VIEW_TYPE
            else -> ITEM_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder reaching this base bind is cast to AdViewHolder.
        val adHolder = holder as AdRecyclerAdapter<T>.AdViewHolder
        if (adHolder.itemViewType == AD_SLOT_VIEW_TYPE) {
            // The load is posted, so it runs after the current layout pass.
            adHolder.itemView.post { loadAd(holder, position, adHolder) }
            return
        }
        if (adHolder.itemViewType == FOOTER_VIEW_TYPE) {
            AdViewHelper.getInstance(context).fillContainer(adHolder.container, houseAdLayoutId)
        }
    }

    private fun loadAd(holder: RecyclerView.ViewHolder, indexAd: Int, adHolder: AdViewHolder) {
        holder.itemView.tag = indexAd
        // The context must be a BaseBillingActivity, or this cast throws. The lambda given to showAd
        // fills the same container through AdViewHelper.
        AdsController.getInstance(context as BaseBillingActivity, isShowingAds).showAd(adHolder.container, nativeAdLayoutId) {
            AdViewHelper.getInstance(context).fillContainer(adHolder.container, houseAdLayoutId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This base version inflates view_ad for every view type.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_ad, parent, false)
        return AdViewHolder(itemView)
    }

    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The ad is placed in the first child of the inflated layout
        val container: ViewGroup = (view as ViewGroup).children.first() as ViewGroup
    }
}
