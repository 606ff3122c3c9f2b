package app.bubble

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import app.databinding.ViewBubbleBinding
import app.statussaver.AppUtils

import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R

/**
 * Picks the floating bubble's size: the seek bar resizes the preview bubble and stores the size
 * (pixels, MIN_SIZE to MAX_SIZE) under AppUtils.keyBubbleSize, which FloatingIconService reads the
 * next time it shows the bubble.
 */
class BubbleIconSizeDialog : DialogFragment(), SeekBar.OnSeekBarChangeListener {

    private val sharedPreferences: SharedPreferences by lazy { requireContext().getSharedPreferences("SHARED_NAME", Context.MODE_PRIVATE) }
    private lateinit var binding: ViewBubbleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_change_bubble_size, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val size = sharedPreferences.getInt(AppUtils.keyBubbleSize, 100)
        with(binding) {
            // SeekBar has no minimum before API 26, so progress is the size above MIN_SIZE.
            seekbar.max = MAX_SIZE - MIN_SIZE
            seekbar.progress = size - MIN_SIZE
            seekbar.setOnSeekBarChangeListener(this@BubbleIconSizeDialog)
            btnOp.setOnClickListener { dismiss() }
        }
        resizePreview(size)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val size = progress + MIN_SIZE
        resizePreview(size)
        sharedPreferences.edit().putInt(AppUtils.keyBubbleSize, size).apply()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    private fun resizePreview(size: Int) {
        binding.bubble.layoutParams = binding.bubble.layoutParams.apply {
            width = size
            height = size
        }
    }

    companion object {
        private const val MIN_SIZE = 50
        private const val MAX_SIZE = 250

        fun newInstance(): DialogFragment = BubbleIconSizeDialog()
    }
}
