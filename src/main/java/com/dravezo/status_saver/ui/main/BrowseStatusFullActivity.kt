/*
 * Adds a navigation drawer and a toolbar menu to the inherited main screen. Their selections lead
 * to launching WhatsApp, rating, sharing, settings and the purchase flow. The new-chat dialog
 * returns its result through onResultPhone, which turns it into a WhatsApp send link. The layout
 * is inflated lazily through binding, so the first touch of binding in onCreate sets the content
 * view before the inherited onCreate runs.
 */
package com.dravezo.status_saver.ui.main

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.android.billingclient.api.Purchase
import com.dravezo.status_saver.ui.AppEnableProFeaturesActivity
import com.dravezo.status_saver.ui.SettingActivity
import com.google.android.material.navigation.NavigationView
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import app.main.MainActivity
import app.ui.status.SendMessageDialog
import app.dialogs.RateAppFragment
import app.statussaver.AppUtils
import app.databinding.ActivityMainBinding

class BrowseStatusFullActivity : MainActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    SendMessageDialog.OnResultPhoneListener, Toolbar.OnMenuItemClickListener {

    /**
     * Lists installed apps whose package name starts with the prefix. It is computed once on first
     * use, so apps installed later are not seen until the activity is recreated.
     */
    private val whatsAppInfos: List<ApplicationInfo> by lazy {
        packageManager.getInstalledApplications(PackageManager.GET_META_DATA).filter {
            it.packageName.startsWith("com.whatsapp")
        }.toList()
    }

    /**
     * The first access inflates the layout and sets it as the content view; the !! throws if the
     * result is null.
     */
    private val binding: ActivityMainBinding by lazy {
        DataBindingUtil.setContentView<ActivityMainBinding>(
            this, R.layout.activity_browse_status_full_mode
        )!!
    }

    /**
     * The labels are built in the same order as whatsAppInfos, so the tapped index i picks the
     * matching package.
     */
    private fun createWhatsAppChooser(): AlertDialog {
        return AlertDialog.Builder(this)
            .setTitle(R.string.open_wa)
            .setItems(
                whatsAppInfos.map {
                    packageManager.getApplicationLabel(it)
                }.toTypedArray()
            ) { dialog, i ->
                dialog.dismiss()
                openWhatsApp(whatsAppInfos[i].packageName)
            }
            .setPositiveButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    /**
     * A null package falls back to the base prefix name, and the launch is wrapped in runSafely
     * with the install-check message.
     */
    private fun openWhatsApp(packageName: String?) = runSafely(
        getString(R.string.check_wa_is_installed)
    ) { startActivity(packageManager.getLaunchIntentForPackage(packageName ?: "com.whatsapp")) }

    private val sharedPreferences: SharedPreferences by lazy {
        getSharedPreferences(
            "SHARED_NAME", Context.MODE_PRIVATE
        )
    }

    private fun openFixedProblems() {
        startActivity(
            Intent(
                this,
                AppEnableProFeaturesActivity::class.java
            ).putExtra("isFixed", true)
        )
    }

    private val prefsEditor: SharedPreferences.Editor by lazy {
        sharedPreferences.edit()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The first item is re-checked each time, and false is returned below, so the tapped item
        // is not shown as selected.
        binding.navMain.menu.getItem(0).isChecked = true
        binding.layoutDrawer.closeDrawer(binding.navMain)

        when (item.itemId) {
            R.id.item_fixed_problems -> openFixedProblems()

            R.id.item_share_app -> {
                shareApp()
            }
            R.id.item_rate_app -> {
                RateAppFragment.newInstance().show(supportFragmentManager, null)
            }
            R.id.item_setting -> {
                startActivity(Intent(this, SettingActivity::class.java))
            }
            R.id.item_my_app -> {
                AppUtils.openLink(this, AppUtils.developerPageUrl)
            }
            // Builds a throwaway View carrying the purchase id and passes it to onClick, reusing
            // the click handling keyed by that id.
            R.id.in_app_purchasing -> onClick(View(this).apply { id = R.id.in_app_purchasing })
        }
        return false
    }

    private fun shareApp() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // The store link follows the share message after two line breaks.
            putExtra(
                Intent.EXTRA_TEXT,
                "${getString(R.string.share_app_for_friend)} \n \n${AppUtils.getAppStoreLink(application)}"
            )
            type = "text/plain"
        }
        startActivity(sendIntent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // item!! throws on a null item, and returning true marks every click as handled, including
        // ids that match no branch.
        when (item!!.itemId) {
            R.id.item_open_whatsapp -> {
                // Two or more matches show a chooser. With one match, that package opens; with
                // none, the null name makes openWhatsApp fall back to the default.
                if (whatsAppInfos.size > 1)
                    createWhatsAppChooser().show()
                else
                    openWhatsApp(whatsAppInfos.firstOrNull()?.packageName)
            }
            R.id.item_rate_app -> {
                RateAppFragment.newInstance().show(supportFragmentManager, null)
            }
            R.id.item_fixed_problems -> {
                openFixedProblems()
            }
            R.id.item_open_new_chat -> {
                val runnable = Runnable {
                    SendMessageDialog.create().show(supportFragmentManager, null)
                }
                // Run it here when the base activity did not take it
                if (!showAdThen(runnable))
                    runnable.run()
            }
        }
        return true
    }

    override fun onBackPressed() {
        if (binding.layoutDrawer.isDrawerOpen(binding.navMain))
            binding.layoutDrawer.closeDrawers()
        else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Touching binding here inflates and sets the layout, so the views exist before
        // super.onCreate runs inside this block.
        binding.apply {
            super.onCreate(savedInstanceState)
            navMain.menu.findItem(R.id.in_app_purchasing).isVisible = isPurchaseEnabled
            navMain.setNavigationItemSelectedListener(this@BrowseStatusFullActivity)
            // The rate item stays visible until RATE_APP_KEY is stored as true.
            toolbar.menu.findItem(R.id.item_rate_app)
                .isVisible = !sharedPreferences.getBoolean(RateAppFragment.RATE_APP_KEY, false)
            toolbar.setOnMenuItemClickListener(this@BrowseStatusFullActivity)
            toolbar.setNavigationOnClickListener {
                layoutDrawer.openDrawer(navMain)
            }
        }
    }

    override fun onResultPhone(phone: Long, text: Editable, share: Boolean) {
        runSafely(
            getString(if (share) R.string.error_open_app else R.string.check_wa_is_installed)
        ) {
            // For example, phone 123 and text "hi there" give ...send?phone=123&text=hi%20there,
            // because Uri.encode escapes the space.
            val url =
                "https://api.whatsapp.com/send?phone=$phone&text=${Uri.encode(text.toString())}"
            val intent =
                Intent(if (share) Intent.ACTION_SEND else Intent.ACTION_VIEW)
            // Share mode hands the link as plain text to ACTION_SEND; view mode sets it as the
            // intent's data so ACTION_VIEW opens it.
            if (share) {
                intent.putExtra(Intent.EXTRA_TEXT, url)
                intent.type = "text/plain"
            } else intent.data = Uri.parse(url)

            startActivity(intent)
        }
    }

    override fun onPurchaseCompleted(purchase: Purchase) {
        super.onPurchaseCompleted(purchase)
        // Recreating reruns onCreate, so the purchase item's visibility is read again from
        // isPurchaseEnabled.
        recreate()
    }
}
