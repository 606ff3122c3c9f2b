/*
 * Settings screen that ties its switches, a checkbox and text rows to boolean entries in one
 * private SharedPreferences file and to the system settings for accessibility and notification
 * bubbles. onCreate first sets each control from stored and system state, then attaches its
 * listener. When a toggle needs a grant the system hasn't given, it opens a prompt or a system
 * settings screen and resets the switch. onActivityResult then uses the two request codes to read
 * the real grant back into the switches. Text-row clicks reach onClick because the activity
 * registers itself as their listener.
 */
package com.dravezo.status_saver.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentSettingsBinding
import app.dialogs.BubbleSettingsFragment
import permissions.AccessibilityPermissionListener
import app.statussaver.AppUtils
import app.statussaver.NotificationHelper
import app.statussaver.media.AcceptAccessibilityFragment
import app.statussaver.media.BaseBillingActivity
import com.dravezo.status_saver.MyApplication
import com.dravezo.status_saver.Service.MyAccessibilityService
import com.android.billingclient.api.Purchase
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R

class SettingActivity: BaseBillingActivity(), AcceptAccessibilityFragment.AcceptAccessibilityListener
    , AccessibilityPermissionListener {
    private val notificationHelper: NotificationHelper by lazy {
        NotificationHelper.getInstance(application)
    }
    // onActivityResult tells the two settings screens apart by these codes, so they must stay
    // distinct.
    private var accessibilityRequestCode = 0
    private val bubbleRequestCode = 1
    // The first access calls setContentView and inflates activity_setting, so nothing may touch
    // binding before super.onCreate has run.
    private val binding: FragmentSettingsBinding by lazy {
        DataBindingUtil.setContentView<FragmentSettingsBinding>(this, R.layout.activity_setting)
    }

    override fun onPurchaseCompleted(purchase: Purchase) {
        super.onPurchaseCompleted(purchase)
        // The row is hidden and RESULT_OK is set for the caller only when MyApplication.isEnabled
        // reports false after the purchase.
        if (!MyApplication.isEnabled(application)) {
            binding.inAppPurchasing.visibility = View.GONE
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //notification
        binding.switchNotification.let {
            // The checked state is set before the listener is attached, so restoring it does not
            // write prefs or post the summary. A missing key counts as enabled.
            it.isChecked = isNotificationCenterEnabled()
            it.setOnCheckedChangeListener { compoundButton, isChecked ->
                onNotificationCenterToggled(it, compoundButton, isChecked)
            }
        }

        //App intro
        binding.howToUseApp.setOnClickListener {
            startActivity(Intent(application, AppIntroActivity::class.java))
        }

        binding.inAppPurchasing.let {
            // This uses the same test as onPurchaseCompleted, so the row is either hidden here or
            // routed to onClick.
            if (!MyApplication.isEnabled(application))
                it.visibility = View.GONE
            else
                it.setOnClickListener(this)
        }

        //accessibility service
        applyAccessibilityState(isAccessibilityActive())

        binding.textMyApp.setOnClickListener(this)
        binding.textRateApp.setOnClickListener(this)
        binding.closeAppAfterWorkWithNote.setOnClickListener(this)
        binding.textShowOverApp.setOnClickListener(this)
        binding.textShareApp.setOnClickListener(this)
        binding.textAboutApp.setOnClickListener(this)

        binding.switchAccessibility.let {
            // The switch's layout value is read before it is overwritten. The result equals
            // isAccessibilityActive() only when the layout leaves the switch unchecked, and is
            // false otherwise.
            it.isChecked = (isAccessibilityActive() && !binding.switchAccessibility.isChecked)
            it.setOnCheckedChangeListener { compoundButton, isChecked ->
                onAccessibilityToggled(it, compoundButton, isChecked)
            }
        }

        binding.layWarningAccessibilityServiceNotWork.setOnClickListener {
            openAccessibilitySettings()
        }

        binding.layWarningApplyProOp.let {
            // On API 21–22 the warning row is hidden. On other versions it opens
            // AppEnableProFeaturesActivity.
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1)
                it.visibility = View.GONE
            else
                it.setOnClickListener {
                    startActivity(
                        Intent(
                            application,
                            AppEnableProFeaturesActivity::class.java
                        )
                    )
                }
        }

        binding.switchBubbleType.let {
            // On Android 11 and up, the switch shows on only when both the stored preference
            // (default true) and the system bubble permission agree. Below that, the switch is
            // hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                it.isChecked = (isBubblePrefEnabled() && isBubbleAllowed())
                it.setOnCheckedChangeListener { compoundButton, isChecked ->
                    onBubbleToggled(it, compoundButton, isChecked)
                }
            } else {
                it.visibility = View.GONE
            }
        }

        binding.checkboxBackAfterOp.let {
            // The default is true. This key must match the one onBackAfterOpToggled writes.
            it.isChecked = getPrefs().getBoolean("isBackAfterOp", true)
            it.setOnCheckedChangeListener { compoundButton, isChecked ->
                onBackAfterOpToggled(compoundButton, isChecked)
            }
        }

        binding.toolbarMainActivity.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // After the base call, ids without a branch here get no further action.
        when (v!!.id) {
            R.id.text_my_app -> {
                AppUtils.openLink(this, AppUtils.developerPageUrl)
            }

            R.id.text_rate_app -> {
                AppUtils.openLink(this, AppUtils.getAppStoreLink(this))
            }

            R.id.text_share_app -> {
                // The shared text is the share string, a blank line, then the store link, sent as
                // plain text to any app that accepts ACTION_SEND.
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT, getString(R.string.share_app_for_friend) +
                                " \n \n" + AppUtils.getAppStoreLink(this@SettingActivity)
                    )
                    type = "text/plain"
                }
                startActivity(sendIntent)
            }

            R.id.text_show_over_app -> {
                BubbleSettingsFragment.newInstance().show(supportFragmentManager, null)
            }

            R.id.close_app_after_work_with_note -> {
                // Item i of R.array.op_with_state is paired with AppUtils.actionKeys[i], both for
                // its initial tick and for where saveMultiChoiceState writes. Each tick is saved
                // at once, and the dialog has no confirm button.
                AlertDialog.Builder(this)
                    .setMultiChoiceItems(
                        resources.getStringArray(R.array.op_with_state),
                        readBooleanPrefs(AppUtils.actionKeys)
                    )
                    { dialogInterface, i, b -> saveMultiChoiceState(dialogInterface, i, b) }
                    .create()
                    .show()
            }
        }
    }

    // This stores the flag, then calls MyAccessibilityService.refreshState, then enables or
    // disables the nested option rows.
    private fun applyAccessibilityState(pIsActive: Boolean) {
        getPrefsEditor().putBoolean(MyAccessibilityService.serviceEnabledKey, pIsActive).apply()
        MyAccessibilityService.refreshState()
        binding.layChoseJobWhenLongClick.childrenEnabled(pIsActive)
    }

    // The method recurses into nested groups and toggles every TextView subclass, including
    // buttons, checkboxes and switches. The groups themselves and other views keep their enabled
    // state.
    private fun ViewGroup.childrenEnabled(pIsEnable: Boolean) {
        for (child in children) {
            when {
                child is ViewGroup -> child.childrenEnabled(pIsEnable)
                child is TextView -> child.isEnabled = pIsEnable
            }
        }
    }

    // Keys with no stored value read as false. For example, three keys where only the second is
    // stored true give [false, true, false].
    private fun readBooleanPrefs(keys: Array<String>): BooleanArray {
        val result = BooleanArray(keys.size)

        var i = 0
        for(key in keys) {
            result[i] = getPrefs().getBoolean(keys[i], false)
            i++
        }

        return result
    }

    private fun isBubbleAllowed(): Boolean {
        return notificationHelper.canShowBubble()
    }


    private fun onAccessibilityDialogConfirm(dialog: DialogInterface, which: Int) {
        openAccessibilitySettings()
    }

    private fun onBubbleToggled(it: Switch, compoundButton: CompoundButton, isChecked: Boolean) {
        when {
            // Resetting the switch to false fires this listener again with false. That pass takes
            // the else branch, storing false and cancelling any bubble.
            isChecked && !isBubbleAllowed() -> {
                requestBubblePermission()
                it.isChecked = false
            }
            else -> {
                getPrefsEditor().putBoolean(AppUtils.keyBubbleType, isChecked).apply()
                // The preference is stored either way, but the bubble is shown only while the
                // system still allows it.
                if (isChecked && isBubbleAllowed()) {
                    notificationHelper.showBubble()
                } else {
                    notificationHelper.cancelBubble()
                }
            }
        }
    }

    private fun onBackAfterOpToggled(compoundButton: CompoundButton, isChecked: Boolean) {
        getPrefsEditor().putBoolean("isBackAfterOp", isChecked).apply()
    }

    private fun onAccessibilityToggled(
        it: Switch,
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        when {
            // As with bubbles, the reset re-enters this method with false, so
            // applyAccessibilityState(false) stores false and disables the option rows.
            isChecked && !isAccessibilityEnabled() -> {
                requestAccessibilityPermission()
                it.isChecked = false
            }
            else -> applyAccessibilityState(isChecked)
        }
    }

    private fun saveMultiChoiceState(
        dialogInterface: DialogInterface,
        i: Int,
        b: Boolean
    ) {
        // i indexes AppUtils.actionKeys, so the dialog's string array must not have more items
        // than that key list.
        getPrefsEditor().putBoolean(AppUtils.actionKeys[i], b).apply()
    }

    private fun getPrefs(): SharedPreferences {
        // Every read and write on this screen goes to this single private file, so keys from
        // different controls share one namespace.
        return getSharedPreferences("SHARED_NAME", MODE_PRIVATE)
    }

    private fun getPrefsEditor(): SharedPreferences.Editor {
        return getPrefs().edit()
    }

    private fun onNotificationCenterToggled(
        it: Switch,
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        // Turning the switch off cancels only the summary notification, by
        // NotificationHelper.summaryId. Turning it on posts the summary through a new helper, not
        // the lazy instance.
        getPrefsEditor().putBoolean(getNotificationKey(), isChecked).apply()
        if (!isChecked)
            (it.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).let {
                it.cancel(NotificationHelper.summaryId)
            }
        else
            NotificationHelper(this).showSummary()
    }

    private fun isAccessibilityEnabled(): Boolean {
        return AppUtils.isAccessibilityServiceEnabled(this, MyAccessibilityService::class.java)
    }

    override fun onAcceptAccessibilityPermissionClick(view: View) {
        requestAccessibilityPermission()
    }

    private fun isNotificationCenterEnabled(): Boolean {
        // A missing key counts as enabled, which matches the switch default in onCreate.
        return getPrefs().getBoolean(getNotificationKey(), true)
    }

    private fun isAccessibilityActive(): Boolean {
        // Both the system grant and the stored flag must be true. For example, with the service
        // granted but the flag stored false, this returns false.
        return isAccessibilityEnabled() && getPrefs().getBoolean(
            MyAccessibilityService.serviceEnabledKey,
            true
        )
    }

    private fun buildAccessibilityDialog() =
        AlertDialog.Builder(this).let {
            it.setTitle(R.string.app_name)
            it.setMessage(R.string.text_enable_accessibility_description)
            it.setPositiveButton(R.string.go_to_setting) { dialog, which ->
                onAccessibilityDialogConfirm(dialog, which)
            }
            it.create()
        }

    // This reads the flag stored under AcceptAccessibilityFragment's policy key, false when
    // absent.
    private fun isPendingAccessibilityPrompt(): Boolean {
        return getPrefs().getBoolean(AcceptAccessibilityFragment.getPolicyKey(), false)
    }

    private fun openAccessibilitySettings() {
        startActivityForResult(
            Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS),
            accessibilityRequestCode
        )
    }

    private fun requestAccessibilityPermission() {
        // While that flag is unset, the AcceptAccessibilityFragment prompt is shown. Once it is
        // set, a plain dialog linking to accessibility settings is used instead.
        if (isPendingAccessibilityPrompt())
            buildAccessibilityDialog().show()
        else
            AcceptAccessibilityFragment.newInstance().show(supportFragmentManager, null)
    }

    private fun requestBubblePermission() {
        // The package extra makes the system open bubble settings for this app.
        startActivityForResult(
            Intent(Settings.ACTION_APP_NOTIFICATION_BUBBLE_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName),
            bubbleRequestCode
        )
    }

    private fun isBubblePrefEnabled(): Boolean {
        return getPrefs().getBoolean(AppUtils.keyBubbleType, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            accessibilityRequestCode -> {
                // The system grant is stored as the flag, then the switch is re-synced. If the
                // switch's value changes, onAccessibilityToggled fires again with the new value.
                applyAccessibilityState(isAccessibilityEnabled())
                binding.switchAccessibility.isChecked = isAccessibilityActive()
            }

            bubbleRequestCode -> {
                // Setting the switch to true fires onBubbleToggled, which, with bubbles now
                // allowed, stores the preference and shows the bubble.
                binding.switchBubbleType.isChecked = isBubbleAllowed()
            }
        }
    }

    companion object {
        private val NOTIFICATION_KEY = "notificationCenter"

        /**
         * This exposes the preference key so that code outside this class reads the same
         * notification setting.
         */
        fun getNotificationKey(): String {
            return NOTIFICATION_KEY
        }
    }
}
