/*
 * Shows a rating dialog that acts on the first rating the user gives: four stars or more set by
 * touch open the app store page, and anything else offers an e-mail chooser. In either case the
 * is_rate_app flag is saved as true in the shared preference file. RATE_APP_KEY makes that key
 * available outside the class.
 */
package app.dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import app.databinding.RatingBinding
import app.statussaver.AppUtils

import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R

class RateAppFragment : DialogFragment() {
    /**
     * Uses the same preference file as BubbleSettingsFragment, opened through the activity.
     */
    private val sharedPreferences: SharedPreferences by lazy { requireActivity().getSharedPreferences("SHARED_NAME", Context.MODE_PRIVATE) }
    private val sharedPreferencesEditor: SharedPreferences.Editor by lazy { sharedPreferences.edit() }
    /**
     * Binds the view from onCreateView, so it can only be used from onViewCreated onward.
     */
    private val binding by lazy { DataBindingUtil.bind<RatingBinding>(requireView())!! }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
        = layoutInflater.inflate(R.layout.fragment_dialog_rate_app, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background leaves only the layout's own drawing visible. The dialog
        // already exists for a shown DialogFragment at this point.
        with(dialog!!.window!!){setBackgroundDrawableResource(android.R.color.transparent)}

        // a high rating opens the store page, anything else offers to contact by e-mail
        binding.like.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
            ratingBar.onRatingBarChangeListener = null
            // The listener was cleared just above, so only the first change is handled. For
            // example, a touch at 4.0 opens the store, while 3.5 or any change not made by the
            // user opens the e-mail alert.
            if (rating >= 4f && fromUser){
                Toast.makeText(activity, R.string.please_rate_app, Toast.LENGTH_SHORT).show()
                with(AppUtils) { openLink(requireContext(), getAppStoreLink(requireContext())) }
                dismiss()
            } else {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.app_name)
                    .setMessage(getString(R.string.connection_with_us_via_email))
                    .setPositiveButton(getString(R.string.send_email)) { dialog, _ ->
                        sendEmail()
                        // Both buttons close the alert first and then this fragment.
                        dialog.dismiss()
                        dismiss()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                        dismiss()
                    }
                    .create().show()
            }
            // Saved whichever branch ran, including when the e-mail alert is later cancelled.
            sharedPreferencesEditor.putBoolean(rateAppKey, true).apply()
        }
    }

    private fun sendEmail() {
        val intent = Intent(Intent.ACTION_SEND)
        with(intent){data = Uri.parse("mailto:"); type = "text/plain"}
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@statussaver.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        // If no app can take the chooser intent, ActivityNotFoundException is caught and a toast
        // is shown instead of letting it propagate.
        try { startActivity(Intent.createChooser(intent, getString(R.string.send_email))) }
        catch (ex: android.content.ActivityNotFoundException) { Toast.makeText( requireContext(), R.string.error_open_app, Toast.LENGTH_SHORT).show() }
    }

    companion object {
        private val rateAppKey = "is_rate_app"

        fun newInstance(): DialogFragment = RateAppFragment()
        /**
         * Read-only public access to the private key.
         */
        val RATE_APP_KEY: String
            get() = rateAppKey
    }
}
