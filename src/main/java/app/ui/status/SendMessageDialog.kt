/*
 * Collects a phone number, with its country code, and a message in a dialog, then hands them to
 * the host activity through OnResultPhoneListener. The send and share-link buttons share one
 * handler, which tells them apart by view id, while cancel only dismisses. The binding attaches to
 * the inflated root view, so it can be used only after onCreateView has returned.
 */
package app.ui.status

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.InviteDialogBinding
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R

class SendMessageDialog : DialogFragment() {

    /**
     * Opened on first access, which needs the fragment attached to an activity because
     * requireActivity throws otherwise.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        requireActivity().getSharedPreferences("SHARED_NAME", MODE_PRIVATE)
    }
    private val editor: SharedPreferences.Editor by lazy {
        sharedPreferences.edit()
    }
    /**
     * Binds the view returned by onCreateView; requireView throws if this is read before that view
     * exists.
     */
    private val binding by lazy { DataBindingUtil.bind<InviteDialogBinding>(requireView())!! }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_send_to_number_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.countryCodePicker.setAutoDetectedCountry(true)

        val onClickListener = View.OnClickListener {
            onSendClick(it)
        }
        // Lets the picker read the typed carrier number, so fullNumber joins it to the chosen
        // country code.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.carrierNumberEditText)

        // Both buttons call onSendClick, where the clicked view's id sets the share flag.
        binding.sendButton.setOnClickListener(onClickListener)
        binding.shareLinkButton.setOnClickListener(onClickListener)
        binding.cancelButton.setOnClickListener {
            onCancelClick(it)
        }
    }

    private fun onSendClick(v: View) {
        // The share-link button asks for a link instead of sending directly
        (activity as OnResultPhoneListener).onResultPhone(
            binding.countryCodePicker.fullNumber.toLong(),
            binding.messageEditText.text,
            v.id == R.id.btn_share_link
        )
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    /**
     * onSendClick casts the host activity to this interface, so a host that lacks it fails with a
     * ClassCastException on send.
     */
    interface OnResultPhoneListener {
        fun onResultPhone(number: Long, message: Editable, share: Boolean)
    }

    companion object {
        fun create(): DialogFragment {
            return SendMessageDialog()
        }
    }
}
