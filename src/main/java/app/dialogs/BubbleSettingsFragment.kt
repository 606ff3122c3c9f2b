/*
 * Shows the bubble settings dialog, where each option depends on two conditions: the overlay
 * permission and the accessibility service being on. onViewCreated loads the two stored booleans
 * into their switches. onResume checks the overlay permission again each time the dialog comes
 * back to the front, including after the user returns from system settings, and then
 * refreshSwitches enables or disables the dependent controls. Switch changes go through
 * onCheckedChanged, which writes preferences or asks for the overlay permission and then calls
 * MyAccessibilityService.refreshBubbleView. Taps on unavailable features reach onClick, which
 * explains in a toast what is missing.
 */
package app.dialogs

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import app.bubble.BubbleIconSizeDialog
import app.databinding.BubbleSettingsBinding
import app.statussaver.AppUtils

import com.dravezo.status_saver.Service.MyAccessibilityService
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R

/**
 * Made through newInstance; the public no-argument constructor lets the system recreate it.
 */
class BubbleSettingsFragment : DialogFragment(), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Uses the same preference file name and private mode as RateAppFragment; it holds the bubble
     * flags and the service-enabled flag.
     */
    private val sharedPreferences: SharedPreferences by lazy { requireContext().getSharedPreferences("SHARED_NAME", Context.MODE_PRIVATE) }
    /**
     * One editor is created on first use and reused, and each put is followed by apply, so writes
     * are committed asynchronously.
     */
    private val sharedPreferencesEditor: SharedPreferences.Editor by lazy { sharedPreferences.edit() }
    /**
     * Binds the view returned by onCreateView, so it can only be read from onViewCreated onward;
     * the !! throws if that view has no data binding.
     */
    private val binding: BubbleSettingsBinding by lazy { DataBindingUtil.bind<BubbleSettingsBinding>(requireView())!! }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
        = layoutInflater.inflate(R.layout.dialog_show_over_app_setting, null)

    override fun onResume() {
        super.onResume()
        binding.run {
            // Checked on every resume because the permission can change while the user is away in
            // system settings.
            val enable = canDrawOverlays()
            // text icon size
            textSizeBubbleIcon.isEnabled = enable
            textSizeBubbleIcon.setOnClickListener(if (enable) this@BubbleSettingsFragment else null)
            // enable/desable
            switchShowOverApp.setOnCheckedChangeListener(this@BubbleSettingsFragment)
            switchShowOverApp.isChecked = enable
            refreshSwitches()
        }
    }

    private fun refreshSwitches() {
        with(binding){
            val enable = canDrawOverlays()
            // The note appears only in the middle state: overlay granted but accessibility service
            // off.
            layNote.visibility = if (enable && !isAccessibilityServiceEnabled()) View.VISIBLE else View.GONE

            val realEnable = canDrawOverlays() && isAccessibilityServiceEnabled()

            switchAutoShowBubble.isEnabled = realEnable
            switchAutoDismissBubble.isEnabled = realEnable

            // The click listener is set only when the features are unavailable, so a tap then
            // reaches onClick and its explanatory toast.
            layChoseJobWhenLongClick.setOnClickListener(if (realEnable) null else this@BubbleSettingsFragment)

            // Unless both conditions hold, the listeners are removed, so toggling these switches
            // neither saves a preference nor refreshes the bubble.
            val checkListener: CompoundButton.OnCheckedChangeListener? = if (realEnable) this@BubbleSettingsFragment else null
            switchAutoShowBubble.setOnCheckedChangeListener(checkListener)
            switchAutoDismissBubble.setOnCheckedChangeListener(checkListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // show/dismiss button
            switchAutoShowBubble.isChecked = sharedPreferences.getBoolean(AppUtils.keyShowBubbleOnBrowse, true)
            switchAutoDismissBubble.isChecked = sharedPreferences.getBoolean(AppUtils.keyDismissBubbleOnBrowse, true)
            btnCancel.setOnClickListener { dismiss() }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(buttonView!!.id){
            R.id.switch_show_over_app -> {
                // show/desable all features
                if (canDrawOverlays() && !isChecked){
                    Toast.makeText(requireContext(), R.string.can_not_desactive_features, Toast.LENGTH_LONG).show()
                    buttonView.isChecked = true
                    return
                }else {
                    // request show over app
                    if (isChecked && !canDrawOverlays()) {
                        createBubbleFragment().show(requireActivity().supportFragmentManager, null)
                        buttonView.isChecked = false
                    }
                    refreshSwitches()
                }
            }

            R.id.switch_auto_show_bubble -> sharedPreferencesEditor.putBoolean(AppUtils.keyShowBubbleOnBrowse, isChecked).apply()

            R.id.switch_auto_dismiss_bubble ->
                sharedPreferencesEditor.putBoolean(AppUtils.keyDismissBubbleOnBrowse, isChecked).apply()
        }
        // Reached after both preference switches, and after the over-app switch unless the change
        // was refused above.
        MyAccessibilityService.refreshBubbleView()
    }

    override fun onClick(v: View?) {
        // These two checks are not exclusive: a tap on the icon-size text still shows the toast
        // below when the accessibility service is off.
        if (v?.id == R.id.text_size_bubble_icon) BubbleIconSizeDialog.newInstance().show(requireActivity().supportFragmentManager, null)
        if (!(canDrawOverlays() && isAccessibilityServiceEnabled()))
            Toast.makeText(
                requireContext(),
                if (!canDrawOverlays()) R.string.please_enbale_show_over_app
                else R.string.enable_professional_features,
                Toast.LENGTH_LONG
            ).show()
    }

    private fun canDrawOverlays(): Boolean {
        // Before API 23 overlays need no runtime grant, so the check always passes there;
        // Settings.canDrawOverlays is only available from API 23.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true
        else Settings.canDrawOverlays(requireContext())
    }

    private fun createBubbleFragment(): DialogFragment = MyAlertDialog.newInstance(
        R.drawable.ic_bubble_notification, R.string.please_enbale_app_show_over_other_app,
        R.string.go_to_setting,
        object : MyAlertDialog.OnMyAlertDialogClickListener {
            // Takes its context from the clicked view rather than from the fragment and hands it
            // to the companion helper.
            override fun onClick(it: View) { openOverlaySettings(it.context) }
        })

    /**
     * Both the system's enabled check and the app's own flag must hold, and a missing flag counts
     * as true.
     */
    private fun isAccessibilityServiceEnabled(): Boolean
        = AppUtils.isAccessibilityServiceEnabled(requireContext(), MyAccessibilityService::class.java) && sharedPreferences.getBoolean(MyAccessibilityService.serviceEnabledKey, true)

    companion object {
        // The arguments bundle is empty and nothing in this class reads it.
        fun newInstance(): DialogFragment = BubbleSettingsFragment().apply { arguments = Bundle().apply { } }

        // Reached through the alert's Serializable listener, which must not hold the fragment.
        private fun openOverlaySettings(context: Context) {
            // The package: URI opens the overlay settings screen at this app's own entry.
            context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}")))
        }
    }
}
