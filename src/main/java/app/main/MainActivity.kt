/*
 * Hosts the tabbed status browser, where a bottom bar is linked to a ViewPager2 of BrowseFragment
 * pages and every tab change or refresh asks StatusMediaViewModel to load media for that tab
 * index. Single-item callbacks (share, copy, open, preview and toast-mode save) pass through
 * showAdThen, which either runs the action at once or defers it until an ad is dismissed. The
 * multi-select card buttons use a separate gate in setupButtons. Shared preferences hold the ad
 * counter, the first-open flag and per-action flags that decide whether the screen backs out after
 * an action. The selection helpers rely on the adapter captured in onSelectionStart, so they must
 * not run before it.
 */
package app.main

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.storage.StorageManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import app.ui.browse.BrowseFragment
import app.ui.browse.StatusAdapter
import app.ui.status.StatusPreviewFragment
import app.statussaver.AppUtils
import app.statussaver.ShareCallback
import app.statussaver.StatusActionListener
import app.dialogs.MyAlertDialog
import app.statussaver.media.BaseBillingActivity
import app.statussaver.media.StatusMediaViewModel

import com.ads.appAds.Ads.AdsController
import com.dravezo.status_saver.MyApplication
import com.dravezo.status_saver.ui.AppIntroActivity
import com.dravezo.status_saver.ui.SettingActivity
import com.dravezo.status_saver.ui.main.BrowseStatusFloatingActivity
import com.dravezo.status_saver.ui.main.BrowseStatusFullActivity
import com.android.billingclient.api.Purchase
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R

import org.apache.commons.io.FileUtils

import java.io.File
import java.io.FileOutputStream

import nl.joery.animatedbottombar.AnimatedBottomBar

import pub.devrel.easypermissions.EasyPermissions

/**
 * The class is abstract, so it is always used through a subclass. Several paths branch on whether
 * that subclass is BrowseStatusFullActivity or BrowseStatusFloatingActivity, which changes how
 * back and open-app behave.
 */
abstract class MainActivity : BaseBillingActivity(), BrowseFragment.OnSelectedListener, ShareCallback, StatusActionListener, SwipeRefreshLayout.OnRefreshListener, AnimatedBottomBar.OnTabInterceptListener, StatusAdapter.OnSelectionStartListener {

    /**
     * Data Fields
     * ======================================================================
     */
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    /**
     * Media shares and reposts attach this text alongside the stream. Plain-text shares send the
     * text value itself instead.
     */
    private val shareText by lazy { getString(R.string.share_app_for_friend) + " \n\n " + AppUtils.getAppStoreLink(application) }

    private val requestCodeFolder = 10
    /**
     * This is true for every subclass except the full-screen one. It limits the
     * finish-after-action preference to the other variants.
     */
    private val notFull by lazy { this !is BrowseStatusFullActivity }
    private val requestCodeIntro = 135

    private val clipboard by lazy { getSystemService(CLIPBOARD_SERVICE) as ClipboardManager }

    /**
     * Holds the ad counter, the first-open flag, isBackAfterOp and the per-action flags read by
     * finishIfRequested.
     */
    private val prefs by lazy { getSharedPreferences("SHARED_NAME", MODE_PRIVATE) }

    /**
     * A single Editor is created once and reused for every write. Each put is followed by apply,
     * so writes are saved asynchronously.
     */
    private val editor by lazy { prefs.edit() }

    private val tabAdapter by lazy { TabsAdapter(this) }

    private val tabNames by lazy { resources.getStringArray(R.array.tabs_name) }

    /**
     * Stays null until onSelectionStart stores the list adapter. selectedItems, saveSelected,
     * shareMultiple and onBackPressed dereference it with !!.
     */
    private var adapter: StatusAdapter? = null

    private val viewModel by lazy { ViewModelProvider(this)[StatusMediaViewModel::class.java] }

    /**
     * This is a getter, so every access calls getInstance again with the current isPurchaseEnabled
     * value.
     */
    private val adsController get() = AdsController.getInstance(this, isPurchaseEnabled)

    // Show Ad
    private val saveCounter get() = prefs.getLong(AppUtils.keyCounter, 1)
    /**
     * Reading this property has a side effect: it stores counter+1 on every read. With the default
     * of 1, successive reads see 1, 2, 3, 4, 5, 6. The sixth read returns true only if
     * isPurchaseEnabled is also true, and the next true comes at 12.
     */
    private val shouldShowAd get() = saveCounter.run {
        editor.putLong(AppUtils.keyCounter, this + 1).apply()
        this % 6 == 0L  && isPurchaseEnabled
    }

    private lateinit var tabBar: AnimatedBottomBar
    /**
     * Looks the bar up again on each read instead of using tabBar. This lets hasPersistedAccess
     * and onClick use it before or apart from onCreate's assignment.
     */
    private val tabIndex get() = findViewById<AnimatedBottomBar>(R.id.tabs).selectedIndex

    // card with the buttons for the selected items
    private var mainCardButtons: ViewGroup? = null
    /**
     * Treated as false until the card has been looked up in onSelectionStart.
     */
    private val isBottomCardVisible get() = mainCardButtons?.isVisible ?: false

    /**
     * The adapter's selection map goes from item index to a selected flag. Only entries flagged
     * true are kept, and each key indexes into adapter.getItems().
     */
    private val selectedItems get() = adapter!!.getSelectedItems()!!.filter { it.value }

    /**
     * saveFile appends numbered result lines here while saveSelected runs, for example "1 -
     * <success text>". saveSelected shows the lines and then resets both fields.
     */
    var saveCount = 1
    var saveLog = ""

    /**
     * Reading this flips the stored flag to false. It is true only on the very first read after
     * install, or after the data is cleared.
     */
    private val isFirstOpen get() = prefs.getBoolean("firstOpen", true).also { if (it) editor.putBoolean("firstOpen", false).apply() }

    private var viewPager : ViewPager2? = null
    /**
     * Life Cycle
     * ======================================================================
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The ad starts loading before super.onCreate runs, and only when isPurchaseEnabled is
        // true.
        if (isPurchaseEnabled) {
            adsController.loadAd()
        }
        super.onCreate(savedInstanceState)

        if(isFirstOpen) {
            // On first open the intro screen is launched on top. Setup below still continues right
            // away.
            startActivityForResult(Intent(this, AppIntroActivity::class.java), requestCodeIntro)
        }
        tabBar = findViewById(R.id.tabs)

        // Inside apply, adapter refers to the ViewPager2's own adapter, not the StatusAdapter
        // field. It receives the TabsAdapter.
        viewPager = findViewById<ViewPager2>(R.id.view_pager)?.apply {
            tabBar.let {
                it.setupWithViewPager2(this)
                adapter = tabAdapter
            }
        }
        findViewById<View>(R.id.img_open_app)?.setOnClickListener(this)
        // Tab switches are routed through onTabIntercepted, which reloads media for the target
        // tab.
        tabBar.setOnTabInterceptListener(this)
        viewModel.run {
            // Preloads media for tabs 1 to 3. The selected tab is loaded again by onRefresh from
            // onStart.
            requestMediaFiles(this@MainActivity, 1)
            requestMediaFiles(this@MainActivity, 2)
            requestMediaFiles(this@MainActivity, 3)
        }
    }

    override fun onStart() {
        super.onStart()
        (application as MyApplication).notifyIfNeeded()
        // Reloads the current tab every time the activity becomes visible, including after
        // returning from the intro or the folder picker.
        onRefresh()
    }

    override fun onPurchaseCompleted(purchase: Purchase) {
        super.onPurchaseCompleted(purchase)
    }

    /**
     * Functions
     * ======================================================================
     */

    fun hasStoragePermissions() = EasyPermissions.hasPermissions(this, *AppUtils.getStoragePermissions())

    /**
     *  Requests access to the Android/media folder
     * */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun requestFolderAccess() {
        // Any failure, such as having no activity that can handle the tree intent, ends in the
        // toast below.
        try {
            val sm = getSystemService(StorageManager::class.java)
            var intent = sm.primaryStorageVolume.createOpenDocumentTreeIntent()
            var startDir: Uri? = intent.getParcelableExtra("android.provider.extra.INITIAL_URI")
            // Rewrites the volume's initial root URI into a document URI and appends the
            // percent-encoded Android/media path, so the picker opens at that folder.
            val scheme = startDir.toString()
                .replace("/root/", "/document/") + "%3AAndroid%2Fmedia"
            startDir = Uri.parse(scheme)
            intent.putExtra("android.provider.extra.INITIAL_URI", startDir)
            startActivityForResult(intent, requestCodeFolder)
        }
        catch (e: Exception) {
            Toast.makeText(this, getString(R.string.google_file_not_installed), Toast.LENGTH_LONG).show()
        }
    }

    fun hasPersistedAccess(): Boolean {
        // Tab 3 and legacy storage need no tree grant. Otherwise, any persisted grant whose URI
        // ends in the encoded Android/media path counts as access.
        if ( tabIndex == 3 || AppUtils.isLegacyStorage())           return true
        for (p in contentResolver.persistedUriPermissions)
            if (p.uri.toString().endsWith("Android%2Fmedia"))                        return true
        return false
    }

    private val isBackAfterOp get() = prefs.getBoolean("isBackAfterOp", true)

    private fun finishIfRequested(index: Int) {
        // Index 0 is repost, 1 is save, 2 is share and 3 is copy, matching the callers. The
        // preference defaults to false, so nothing closes unless the user turns it on.
        if(notFull && prefs.getBoolean(AppUtils.actionKeys[index], false))
            onBackPressed()
    }

    /**
     * FragmentStateAdapter tags its fragments "f" plus the item id, and the default id is the
     * position. This returns null when the page has not been created yet.
     */
    private fun getTabFragment(index: Int) = supportFragmentManager.findFragmentByTag("f$index") as BrowseFragment?

    /**
     * Overrides
     * ======================================================================
     */

    override fun onClick(v: View?) {
        // The permission button checks the tab first, then storage permissions, then the tree
        // grant, so only the first missing requirement is handled on each tap.
        when (v!!.id) {
            R.id.btn_permission -> {
                if (tabIndex == 2) {
                    Toast.makeText(this, getString(R.string.enable_access_service), Toast.LENGTH_LONG).show()
                    startActivity(Intent(this, SettingActivity::class.java))
                }
                // Start new Intent for permission
                else if (!hasStoragePermissions())
                    // Opens the intro with keyReadTutorial set to false when runtime storage
                    // permissions are missing.
                    startActivity(Intent(this, AppIntroActivity::class.java).putExtra(AppUtils.keyReadTutorial, false))
                else if (!hasPersistedAccess() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    // Reached only on Android Q or later, when permissions exist but no
                    // Android/media tree grant is stored.
                    requestFolderAccess()
            }
            R.id.img_open_app -> {
                startActivity(Intent(this, BrowseStatusFullActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                // With no selection card showing, onBackPressed in the floating variant falls
                // through to super.onBackPressed.
                if (this is BrowseStatusFloatingActivity) onBackPressed()
                else finish()
            }
            else -> {
                // Ids not listed here go to the base class's click handling.
                super.onClick(v)
            }
        }
    }

    /** @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode The integer result code returned by the child activity
     *                   through its setResult().
     * @param data An Intent, which can return result data to the caller
     *               (various data can be attached to Intent "extras").
     *
     * @return Nothing
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
            // Get SAF access URI from Android
        if (requestCode == requestCodeFolder && resultCode == Activity.RESULT_OK) {
            // A cancelled or empty result returns early without taking any permission.
            val treeUri = data?.data ?: return
            val takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            // Persisting the grant keeps the tree readable and writable across restarts.
            // hasPersistedAccess relies on this grant.
            contentResolver.takePersistableUriPermission(treeUri, takeFlags)

            for (p in contentResolver.persistedUriPermissions) {
                Log.d("app_path_permission", data.data.toString() + " " + p.uri)
            }

            viewModel.run {
                // After the grant, tabs 0 and 1 are reloaded so that they can list the folder
                // contents.
                requestMediaFiles(this@MainActivity, 0)
                requestMediaFiles(this@MainActivity, 1)
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes an open selection: it hides the card, leaves selection mode and
        // preloads an ad. Only when no selection is open does it leave the screen.
        if (isBottomCardVisible) {
            mainCardButtons!!.isVisible = false
            adapter!!.setSelectionMode(false)
            if (isPurchaseEnabled) adsController.loadAd()
        }
        else if (this is BrowseStatusFloatingActivity) {
            super.onBackPressed()
        }
        else {
            finish()
        }
    }

    /**
     * Any open selection is closed before the switch, and media for the new tab is requested.
     * Because the method always returns true, every tab change goes through.
     */
    override fun onTabIntercepted(
        lastIndex: Int,
        lastTab: AnimatedBottomBar.Tab?,
        newIndex: Int,
        newTab: AnimatedBottomBar.Tab
    ): Boolean {
        if (isBottomCardVisible) {
            onBackPressed()
        }
        viewModel.requestMediaFiles(this, newIndex)
        return true
    }

    /***
     * Update progress for new tab or new change
     */
    override fun onRefresh() {
        // The progress bar is shown only if the current page's fragment and binding already exist.
        // The load request is sent either way.
        val progressBar: ProgressBar? = getTabFragment(tabBar.selectedIndex)?.binding?.progressBar
        progressBar?.visibility = View.VISIBLE
        viewModel.requestMediaFiles(this, tabBar.selectedIndex)
    }

    /***
     * Runs function, showing defaultValue as a toast if it throws
     */
    protected fun runSafely(defaultValue: String?, function: () -> Unit) {
        // Exceptions are swallowed. The toast appears only when defaultValue is non-null, and
        // otherwise the failure stays silent.
        try {
            function.invoke()
        }
        catch (e: Exception) {
            if (defaultValue != null)
                AppUtils.showToast(this, defaultValue)
            else return
        }
    }

    override fun onShare(value: String) {
        Log.d("app_invok", "share")

        val runShare = Runnable { shareFile(this, value) }

        // If showAdThen shows an ad, the share runs from the ad's dismiss callback. Otherwise it
        // runs here immediately, so one path or the other performs it.
        if (!showAdThen(runShare)) runShare.run()
    }

    override fun onCopy(value: String) {
        val runCopy = Runnable { copyToClipboard(this, value) }

        // Uses the same ad-or-immediate pattern as onShare.
        if(! showAdThen(runCopy)) runCopy.run()
    }

    override fun onOpen(value: String) {
        val runOpen = Runnable { repostToWhatsApp(this, value) }

        // Uses the same ad-or-immediate pattern as onShare.
        if(! showAdThen(runOpen)) runOpen.run()

    }
    override fun onSave(value: String?, showToast: Boolean) {
        Log.d("app_invok", "save")
        val saveRunnable = Runnable { saveFile(value!!, showToast, this) }

        // Batch saves from saveSelected pass showToast false. They skip the ad gate entirely, so
        // saving many items does not advance the ad counter for each one.
        if (!showToast)
            saveRunnable.run()
        else if(! showAdThen(saveRunnable)) saveRunnable.run()
    }

    override fun onSelected(path: String) {
        val runnable = Runnable { openFile(path, this) }

        // Opens the preview dialog through the same ad gate.
        if(!showAdThen(runnable)) runnable.run()
    }

    private fun copyToClipboard(activity: MainActivity, text: String) {
        // The current time in milliseconds serves as the clip label.
        activity.clipboard.setPrimaryClip(ClipData.newPlainText(System.currentTimeMillis().toString(), text))
        AppUtils.showToast(activity, activity.getString(R.string.copy_done))
        activity.finishIfRequested(3)
    }

    private fun repostToWhatsApp(activity: MainActivity, value: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.`package` = "com.whatsapp"
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(value))
        // The MIME type comes from the extension. Anything other than .jpg or .mp4 is sent as
        // plain text, with the stream removed and the value itself as EXTRA_TEXT.
        intent.type = when {
            value.endsWith(".jpg") -> "image/jpg"
            value.endsWith(".mp4") -> "video/mp4"
            else -> {
                intent.removeExtra(Intent.EXTRA_STREAM)
                "text/plain"
            }
        }
        // Lets the target app read the content URI passed in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_TEXT, if (intent.type != "text/plain") activity.shareText else value)
        try {
            activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        catch (e: ActivityNotFoundException) {
            // If no app handles the fixed package, a toast is shown. The finish check below still
            // runs.
            AppUtils.showToast(activity, activity.getString(R.string.error_repost))
        }
        activity.finishIfRequested(0)
    }

    private fun saveFile(value: String, showToast: Boolean, activity: MainActivity) {
        // Values that are not .mp4 or .jpg are treated as text and sent to a fixed external
        // package rather than written to disk.
        if (!value.endsWith(".mp4") && !value.endsWith(".jpg")) {
            // text is handed over to the clipboard app
            val intent = Intent(Intent.ACTION_SEND)
            intent.`package` = "com.example.clipboard"
            intent.putExtra(Intent.EXTRA_TEXT, value)
            intent.type = "text/plain"
            try {
                activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            catch (e: ActivityNotFoundException) {
                // When that package is missing, a dialog offers a link to get it.
                MyAlertDialog.newInstance(
                    R.drawable.ic_clipboard,
                    R.string.download_clipz,
                    R.string.download_app,
                    object : MyAlertDialog.OnMyAlertDialogClickListener {
                        override fun onClick(view: View) {
                            AppUtils.openLink(activity, AppUtils.clipboardAppUrl)
                        }
                    }
                ).show(activity.supportFragmentManager, null)
            }
        }
        else {
            try {
                // The target folder sits under external storage at AppUtils.downloadFolderPath and
                // is created on demand.
                val file = File(Environment.getExternalStorageDirectory().absolutePath + AppUtils.downloadFolderPath)
                if (!file.exists()) file.mkdirs()
                if (AppUtils.isLegacyStorage()) {
                    // On legacy storage, value is a file path and the file is copied as-is.
                    FileUtils.copyFileToDirectory(File(value), file)
                }
                else {
                    // Otherwise value is a content URI, and the name is the part after the last
                    // encoded slash. For example, "...%2FStatuses%2Fabc.jpg" is saved as
                    // "(S-status saver) abc.jpg".
                    val path = "$file/(S-status saver) " + value.split("%2F").last()
                    var bytes: ByteArray? = null
                    // The whole file is read into memory. If no stream opens, bytes stays null,
                    // bytes!! throws, and the catch below records an error.
                    activity.contentResolver?.openInputStream(Uri.parse(value))?.use { bytes = it.readBytes() }
                    FileOutputStream(path).use { it.write(bytes!!) }
                }
                if (showToast) {
                    AppUtils.showToast(activity, activity.getString(R.string.successful_save))
                }
                else {
                    // In batch mode the result line goes into saveLog instead of a toast, and
                    // saveCount increments after it is used. The first line is numbered 1.
                    activity.saveLog += "${activity.saveCount++} - " + activity.getString(R.string.successful_save) + "\n"
                }
            }
            catch (e: Exception) {
                Log.d("app_error", e.message.toString())
                if (showToast) {
                    AppUtils.showToast(activity, activity.getString(R.string.error_save))
                }
                else {
                    activity.saveLog += "${activity.saveCount++} - " + activity.getString(R.string.error_save) + "\n"
                }
            }
        }
        // Only single saves can close the screen. Batch saves leave that to the setupButtons flow.
        if (showToast) activity.finishIfRequested(1)
    }

    private fun shareFile(activity: MainActivity, value: String) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            val file = File(value)
            // Existing file paths are wrapped in a FileProvider URI under the
            // packageName+".provider" authority. Other values are parsed as URIs directly.
            intent.putExtra(Intent.EXTRA_STREAM,
                if (file.isFile) FileProvider.getUriForFile(activity.application, activity.packageName + ".provider", file)
                else Uri.parse(value))
            intent.type = when {
                value.endsWith(".jpg") -> "image/jpg"
                value.endsWith(".mp4") -> "video/mp4"
                else -> {
                    intent.removeExtra(Intent.EXTRA_STREAM)
                    "text/plain"
                }
            }
            intent.putExtra(Intent.EXTRA_TEXT, if (intent.type != "text/plain") activity.shareText else value)
            activity.startActivity(intent)
        }
        catch (e: Exception) {
            // Failures are only logged, with no user feedback. The finish check still runs.
            Log.d("app_file", e.message.toString())
        }
        activity.finishIfRequested(2)
    }

    private fun openFile(path: String, activity: MainActivity) {
        StatusPreviewFragment.newInstance(path).show(activity.supportFragmentManager, null)
    }

    private fun saveSelected() {
        // Each selected item is saved synchronously through onSave's no-toast path, which fills
        // saveLog before the dialog is built.
        selectedItems.forEach {
            onSave(adapter!!.getItems()!![it.key], false)
        }
        // The dialog takes the accumulated log as its message. The reset below clears it only for
        // the next batch. An empty selection shows a dialog with an empty message.
        AlertDialog.Builder(this)
            .setTitle(R.string.app_name)
            .setMessage(saveLog)
            .setNegativeButton(android.R.string.ok) { di, _ -> di.dismiss() }
            .show()
        saveLog = ""
        saveCount = 1
    }

    private fun shareMultiple(onlyWhatsApp: Boolean = false) {
        try {
            Intent().apply {
                action = Intent.ACTION_SEND_MULTIPLE
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                // Mixed images and videos are announced together under one wildcard type.
                type = "*/*"
                putExtra(Intent.EXTRA_TEXT, shareText)
                if (onlyWhatsApp)
                    // The repost button restricts the share to the fixed messaging package, while
                    // plain share lets the user pick any app.
                    `package` = "com.whatsapp"
                val imageUris = ArrayList<Uri>()
                selectedItems.forEach {
                    // Each selected index is resolved in the adapter's items. Paths become
                    // FileProvider URIs and anything else is converted with toUri.
                    val file = File(adapter!!.getItems()!![it.key])
                    if(file.isFile)
                        imageUris.add(FileProvider.getUriForFile(application, "$packageName.provider", file))
                    else
                        imageUris.add(adapter!!.getItems()!![it.key].toUri())
                }
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
                startActivity(this)
            }
        }
        catch (e: Exception) {
            // Any failure, including having no matching app, gives one short toast.
            Toast.makeText(this, R.string.error_not_spicfical, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSelectionStart(adapter: StatusAdapter?) {
        if (isPurchaseEnabled) adsController.loadAd()
        // Stores the list adapter that the selection helpers and onBackPressed depend on.
        this.adapter = adapter
        // The card is looked up and its listeners are bound only once. Later selections just show
        // it again.
        if (mainCardButtons == null) {
            mainCardButtons = findViewById(R.id.main_card_btns_ops)
            setupButtons()
        }
        mainCardButtons!!.isVisible = true
    }

    private fun setupButtons() {
        val onClick = View.OnClickListener {
            // The button id picks the action. When isBackAfterOp is true (the default),
            // onBackPressed then hides the card and ends selection mode.
            val runnable = Runnable { when (it.id) {
                R.id.btn_save -> saveSelected()
                R.id.btn_share -> shareMultiple()
                R.id.btn_repost -> shareMultiple(true)
                else -> {}
            }
                if(isBackAfterOp) onBackPressed()
            }

            // The action runs immediately when purchase is disabled, no ad is ready or showAd
            // returns false. Otherwise it runs when the ad closes. This gate ignores the six-step
            // counter.
            if (!isPurchaseEnabled || ! adsController.isAdReady() ||
                    !adsController.showAd { runnable.run() }) { runnable.run() }
        }
        mainCardButtons!!.run {
            findViewById<View>(R.id.btn_share).setOnClickListener(onClick)
            findViewById<View>(R.id.btn_repost).setOnClickListener(onClick)
            findViewById<View>(R.id.btn_save).setOnClickListener(onClick)
        }
    }

    /***
     * @param runnable to execute after ad complete dismissed
     * @return should ad loaded and showing
     */
    protected fun showAdThen(runnable: Runnable): Boolean {
        // return true if ad shown
        if (shouldShowAd) {
            // Runs the action after the ad is dismissed and then preloads the next ad.
            val shown = adsController.showAd {
                runnable.run()
                if (isPurchaseEnabled) adsController.loadAd()
            }
            if (!shown)
                // If the ad did not show, the counter is rolled back by one. After reading 6 it
                // holds 7, so 6 is stored and the next read is due again.
                editor.putLong(AppUtils.keyCounter, saveCounter - 1).apply()

            return shown
        }
        else if(isPurchaseEnabled) adsController.loadAd()
        return false
    }

    /**
     * TabsAdapter
     * ======================================================================
     */
    class TabsAdapter(val activity: MainActivity) : FragmentStateAdapter(activity) {

        /**
         * There is one page per entry in the tabs_name string array.
         */
        override fun getItemCount() = activity.tabNames.size

        override fun createFragment(position: Int): Fragment {
            // Each position gets a fresh BrowseFragment built from its index, which is the same
            // index used for media requests.
            return BrowseFragment.newInstance(position)
        }
    }
}
