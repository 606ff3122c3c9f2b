/*
 * Binds a tab's list of status strings, putting ad rows from AdRecyclerAdapter in between them.
 * Items ending in .mp4 or .jpg are loaded as images by Glide, and any other item is shown as text
 * on a background colour chosen at random. createMediaView reuses or swaps the view with id viewId
 * inside each item's container. Clicks pass through onActionClick to interfaces that the context
 * must implement: StatusActionListener, BrowseFragment.OnSelectedListener and ShareCallback. A
 * long press enters selection mode and notifies the context as an OnSelectionStartListener.
 * selectedItems, keyed by data index, then records the checks, and the item shows its selection
 * card in place of its media card.
 */
package app.ui.browse

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewMediaItemBinding
import app.statussaver.AdRecyclerAdapter
import app.statussaver.ShareCallback
import app.statussaver.StatusActionListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R

class StatusAdapter(context: Context , showAds: Boolean) : AdRecyclerAdapter<String>(context,7, R.layout.admob_naitve1,showAds,R.layout.myapp_naitve1,showAds){


    /**
     * Colour strings from resources, parsed one at a time when a text item first needs a colour.
     */
    private val colorArray:Array<String> by lazy { context.resources.getStringArray(R.array.status_bk_color) }
    /**
     * Data index to colour. Nothing in this class clears it, so an index keeps its colour after
     * the item list changes.
     */
    private val colorList by lazy { HashMap<Int, Int>() }

    /**
     * Cast on first use, so a context without StatusActionListener throws only when an action
     * fires.
     */
    private val actionListener by lazy { context as StatusActionListener}

    private  var  selectionMode = false
    /**
     * Null outside selection mode. A key maps to true when that data index is selected.
     */
    private  var selectedItems: HashMap<Int, Boolean>? = null
    fun getSelectedItems(): HashMap<Int, Boolean>? {
        return selectedItems
    }
   val isSelectionMode: Boolean get() {
        return selectionMode
    }

    /**
     * Every switch replaces the map, so entering selection mode again starts with nothing
     * selected, and leaving it discards all choices. Every row is then rebound to show or hide the
     * selection card.
     */
    fun setSelectionMode(mode: Boolean) {
        selectionMode = mode
        selectedItems = if (mode) HashMap() else null
        notifyDataSetChanged()
    }

    interface OnSelectionStartListener {
        fun onSelectionStart(adapter: StatusAdapter?)
    }
     /**
      * Chooses the target by the clicked view's id. An id that matches none of the branches, such
      * as imgVideo's click, goes to onCopy.
      */
     fun onActionClick(v: View, item: String) {
         Log.d("jdoe_size", getItems()?.size.toString())
         when (v.id) {
            R.id.btn_share->{
                actionListener.onShare(item)
            }
           R.id.btn_repost->{
               actionListener.onOpen(item )
           }
           R.id.btn_save->{
               actionListener.onSave(item)
           }
             viewId -> {
               (context as BrowseFragment.OnSelectedListener).onSelected(item)
             }
             else -> {
                 (context as ShareCallback).onCopy(item)
             }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad rows sit between items, so the adapter position is turned into an index into
        // getItems() before any item is read.
        val renderingPosition = toDataIndex(position)
        if (holder is MediaViewHolder) {
            val item: String = getItems()!![renderingPosition]
            val binding: ViewMediaItemBinding = holder.binding

            // "a.mp4" and "b.jpg" take the image path, and "hello" takes the text path.
            if (item.endsWith(".mp4") || item.endsWith(".jpg")) {

                val imageView = createMediaView<ImageView>(binding.root,
                    binding.root.findViewById<View>(viewId), isImage = true)
                Glide.with(context).load(item)
                    .apply(RequestOptions().placeholder(R.drawable.ic_image))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
                // position is used for notifyItemChanged and renderingPosition as the selection
                // key.
                bindSelectionState(binding, imageView, position , renderingPosition)
            } else {
                val textView = createMediaView<TextView>(binding.root,
                    binding.root.findViewById<View>(viewId), isImage = false)

                with(textView) {
                    text = item
                    // Each text status keeps the random background color it got first.
                    setBackgroundColor(colorList.getOrPut(renderingPosition) { Color.parseColor(colorArray.random()) })
                }
                bindSelectionState(binding, textView, position, renderingPosition)
                binding.imgVideo.run {
                    visibility = View.VISIBLE
                    setOnClickListener { onActionClick(it,item) }

                }
            }
            binding.apply {
                root.apply {
                    // The !! holds because createMediaView has just put a view with viewId into
                    // this item.
                    findViewById<View>(viewId)!!.setOnClickListener {  onActionClick(it,item)  }
                    findViewById<View>(R.id.btn_share).setOnClickListener {  onActionClick(it,item)  }
                    findViewById<View>(R.id.btn_save).setOnClickListener {  onActionClick(it,item)  }
                    findViewById<View>(R.id.btn_repost).setOnClickListener {  onActionClick(it,item)  }

                }
                // The copy icon shows only for video items.
                imgCopy.visibility =if(item.endsWith(".mp4")) View.VISIBLE else View.GONE
            }
        } else {
            // Rows that are not media, such as ad rows, are bound by the superclass.
            super.onBindViewHolder(holder, renderingPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_VIEW_TYPE) {
            // Inflating with a null parent means the root's layout_ attributes are not applied.
            MediaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_media_item, null))
        } else super.onCreateViewHolder(parent, viewType)
    }

    // Returns the existing media view of the asked type, or puts a new image or text view in the
    // item's container in place of one of the other type.
    private fun <T : View> createMediaView(view: View, existingView: View?, isImage: Boolean): T {

        // For example, a holder last used for a text item now binding a .jpg fails the type check.
        // A new ImageView is created, and the old TextView is removed from layout_container.
        val mediaView = existingView?.takeIf { (it is ImageView) == isImage } ?: (if (isImage) ImageView(view.context) else TextView(view.context)).apply {
            id = viewId
            view.findViewById<ViewGroup>(R.id.layout_container).apply { removeView(existingView) }.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            when (this) {
                is ImageView -> {
                    scaleType = ImageView.ScaleType.CENTER
                }
                is TextView -> {
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                    // Longer text is cut off at seven lines.
                    maxLines = 7
                    textSize = 15.0f
                }
            }
        }
        // This cast is unchecked: T must be ImageView when isImage is true and TextView when it
        // is false.
        return mediaView as T
    }
    // Id of the media view added to each item.
    private val viewId = 1050222002
    inner class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ViewMediaItemBinding  = ViewMediaItemBinding .bind(itemView.apply { id=0 })
    }
    private fun bindSelectionState(
        binding: ViewMediaItemBinding,
        clickableView: View, position: Int , renderingPosition:Int
    ) {
        // A long press starts selection mode and toggles this item.
        clickableView.setOnLongClickListener { view: View? ->
            if (!isSelectionMode) {
                (context as OnSelectionStartListener).onSelectionStart(this)
                setSelectionMode(true)
            }
            // Toggles the flag: a missing or false entry becomes true, and true becomes false.
            selectedItems!![renderingPosition] = selectedItems!![renderingPosition] != true
            // Rebinds only this row, so its checkbox shows the new state.
            notifyItemChanged(position)
            true
        }

        if (isSelectionMode) {
            binding.checkSelect.apply {
                // The listener is set before isChecked, so a recycled checkbox writes to this
                // item's key and not the previous item's.
                setOnCheckedChangeListener { _, isChecked: Boolean -> selectedItems!![renderingPosition] = isChecked }
                isChecked = selectedItems!![renderingPosition] == true
            }
            // In selection mode the checkbox card takes the media card's place.
            binding.cardSelect.visibility = View.VISIBLE
            binding.cardMedia.visibility = View.GONE

        } else {
            binding.cardSelect.visibility = View.GONE
            binding.cardMedia.visibility = View.VISIBLE
        }
    }

}
