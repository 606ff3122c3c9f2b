/*
 * A non-cancelable alert dialog that shows an image and two string resources and runs
 * caller-supplied click actions. newInstance packs the resource ids and the Serializable listeners
 * into the fragment arguments. onCreate reads them back from the arguments, or from saved state
 * when there are no arguments, and onSaveInstanceState writes the same keys again. onViewCreated
 * applies the stored ids to the bound views and connects the click handlers, and each handler runs
 * its listener and then dismisses. The negative listener is required and the positive one is
 * optional.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import app.databinding.ViewDownloadAppBinding

import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R

import java.io.Serializable

class MyAlertDialog : DialogFragment() {

    private var imageRes: Int = 0
    private var textRes: Int = 0
    private var buttonTextRes: Int = 0

    private var positiveClickListener: OnMyAlertDialogClickListener? = null
    private lateinit var negativeClickListener: OnMyAlertDialogClickListener

    private val binding: ViewDownloadAppBinding by lazy {
        DataBindingUtil.bind<ViewDownloadAppBinding>(requireView())!!
    }

    private fun onPositiveClicked(v: View) {
        positiveClickListener?.onClick(v)
        dismiss()
    }

    private fun onNegativeClicked(v: View) {
        negativeClickListener.onClick(v)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments take priority; the !! throws when neither arguments nor saved state exist.
        val bundle = arguments ?: savedInstanceState!!
        this.imageRes = bundle.getInt("imgRes")
        this.textRes = bundle.getInt("textRes")
        this.buttonTextRes = bundle.getInt("btnTextRes")
        // The positive listener may be absent, so a missing key simply yields null here.
        this.positiveClickListener =
            (bundle.getSerializable("onPositiveClickListener") as OnMyAlertDialogClickListener?)
        // The cast is non-null, so a missing negative listener throws at this point.
        this.negativeClickListener = bundle.getSerializable("onNegativeClickListener") as OnMyAlertDialogClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a parent, so no container layout params are applied.
        return layoutInflater.inflate(R.layout.dialog_alert, null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("imgRes", imageRes)
        outState.putInt("textRes", textRes)
        outState.putInt("btnTextRes", buttonTextRes)
        outState.putSerializable("onNegativeClickListener", negativeClickListener)
        outState.putSerializable("onPositiveClickListener", positiveClickListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With cancel disabled, only the two click handlers close the dialog.
        isCancelable = false
        super.onViewCreated(view, savedInstanceState)

        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        binding.img.setImageResource(imageRes)
        // textRes goes to btnCancel and buttonTextRes goes to the view bound as text, swapped
        // relative to their names.
        binding.btnCancel.setText(textRes)
        binding.text.setText(buttonTextRes)

        // The view bound as text runs the negative action and btnDownloadApp the positive; both then
        // dismiss.
        binding.text.setOnClickListener {
            onNegativeClicked(it)
        }
        binding.btnDownloadApp.setOnClickListener {
            onPositiveClicked(it)
        }
    }

    /**
     * Listeners extend Serializable so they can be stored in a Bundle.
     */
    interface OnMyAlertDialogClickListener : Serializable {
        fun onClick(v: View)
    }

    companion object Factory {

        /**
         * The return type is DialogFragment, so callers cannot reach MyAlertDialog members without
         * a cast.
         */
        fun newInstance(
            imageRes: Int,
            textRes: Int,
            buttonTextRes: Int,
            onNegativeClickListener: OnMyAlertDialogClickListener,
            onPositiveClickListener: OnMyAlertDialogClickListener? = null
        ): DialogFragment {
            val alert = MyAlertDialog()
            val bundle = Bundle().apply {
                putInt("imgRes", imageRes)
                putInt("textRes", textRes)
                putInt("btnTextRes", buttonTextRes)
                putSerializable("onNegativeClickListener", onNegativeClickListener)
                putSerializable("onPositiveClickListener", onPositiveClickListener)
            }
            alert.arguments = bundle
            return alert
        }
    }
}
