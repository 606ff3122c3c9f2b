/*
 * Shows one status item in a bottom sheet, picking the layout by the suffix of the string passed
 * under the "var" key. An .mp4 plays in a VideoView, a .jpg loads into an ImageView through Glide,
 * and any other string is shown as text on a random background color. The string is saved under
 * the same key and read back from the arguments or the saved state. Share, save and repost forward
 * it to the host activity's StatusActionListener, and copy goes to its ShareCallback.
 */
package app.ui.status

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import app.statussaver.ShareCallback
import app.statussaver.StatusActionListener
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R

class StatusPreviewFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Set in onCreateView before the other callbacks read it; for text items it holds the text
     * itself.
     */
    private var mediaPath: String = ""

    /**
     * Each entry goes to Color.parseColor, so it must be a parseable color string, or that call
     * throws.
     */
    private val colorArray by lazy {
        requireContext().resources.getStringArray(R.array.status_bk_color)
    }

    /**
     * The host activity must implement StatusActionListener; the cast happens on first click.
     */
    private val actionListener by lazy {
        activity as StatusActionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Arguments win and saved state is used only when they are null; either one must hold
        // "var" or the !! throws.
        val argument = arguments ?: savedInstanceState
        mediaPath = argument!!.getString("var")!!

        // For example "a/b.mp4" selects the video layout, "x.jpg" the image layout, and "hello" or
        // "y.png" the text layout.
        val resourceId = when {
            mediaPath.endsWith(".mp4") -> R.layout.dialog_video_view
            else -> if (mediaPath.endsWith(".jpg")) R.layout.dialog_image_view else R.layout.dialog_text_view
        }
        return inflater.inflate(resourceId, container, false)
    }

    /**
     * Same key as newInstance, so onCreateView can read the value back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("var", mediaPath)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // The lookup is null for the image and text layouts, so only video starts, and it starts
        // again on every resume.
        requireView().findViewById<VideoView>(R.id.videoView)?.let {
            it.setMediaController(null)
            it.requestFocus()
            it.start()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when {
            mediaPath.endsWith(".mp4") -> view.findViewById<VideoView>(R.id.videoView).setVideoURI(Uri.parse(mediaPath))
            mediaPath.endsWith(".jpg") -> Glide.with(requireContext()).load(mediaPath).into(view.findViewById<ImageView>(R.id.imageView))
            else -> {
                // The copy button and the text view both fall to the else branch of onClick.
                view.findViewById<View>(R.id.copy).setOnClickListener(this)
                view.findViewById<TextView>(R.id.text_view).apply {
                    text = mediaPath
                    setOnClickListener(this@StatusPreviewFragment)
                }.setBackgroundColor(
                    Color.parseColor(
                        colorArray.random()
                    )
                )
            }
        }


        // All three layouts must contain these ids, since the result is used without a null check.
        view.findViewById<View>(R.id.btn_share).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_save).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_repost).setOnClickListener(this)
    }


    /**
     * Any id other than the three buttons, meaning the copy button and the text view, goes to
     * ShareCallback.onCopy.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_save -> actionListener.onSave(mediaPath)
            R.id.btn_share -> actionListener.onShare(mediaPath)
            R.id.btn_repost -> actionListener.onOpen(mediaPath)
            else -> (activity as ShareCallback).onCopy(mediaPath)
        }
    }

    companion object {
        fun newInstance(path: String) = StatusPreviewFragment().apply {
            arguments = Bundle().apply {
                putString("var", path)
            }
        }
    }
}
