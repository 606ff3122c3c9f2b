/*
 * Holds the app's shared string keys for preferences and intents, a notification channel name,
 * store links, a download folder path, and a few helpers. The helpers pick storage permissions by
 * API level, check whether one of this app's accessibility services is enabled, open links and
 * show short toasts. Everything sits on a single object with no state that changes, so callers can
 * use any member at any time without setting anything up first.
 */
package app.statussaver

import android.Manifest
import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R

object AppUtils {
    val keyCategoryLooking = "categoryLooking"
    val keyReadTutorial = "ReadTutorial"
    val channelNotificationCenter = "notificationCenter"
    val developerPageUrl = "https://play.google.com/store/apps/developer?id=Sample+Developer"
    val downloadFolderPath = "/Download/S-status saver/WhatsApp/"
    val clipboardAppUrl = "https://play.google.com/store/apps/details?id=com.example.clipboard"
    val keyNotLook = "notLook"
    val keyCustomSetting = "myCustomSettingApp"
    val keyOverApp = "isRequardShowOverApp"
    val keyCounter = "KEY_COUNTER"
    /**
     * True up to and including API 29 (Q). From API 30 on it is false.
     */
    fun isLegacyStorage(): Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
    /**
     * Builds a new array on each call, with the write permission first and the read permission
     * second.
     */
    fun getStoragePermissions(): Array<String> =
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    val keyDarkTheme = "isDark3"
    val keyWithSounds = "WithSounds"
    val keyShowBubbleOnBrowse = "keyShowBubbleWhenBrowsStatus"
    val keyDismissBubbleOnBrowse = "keyDismissBubbleWhenBrowsStatus"
    fun getAppStoreLink(context: Context): String = "https://play.google.com/store/apps/details?id=${context.packageName}"
    /**
     * Goes through every enabled accessibility service, of any feedback type. It returns true only
     * when one service has both this app's package name and the class name of the given service.
     * With no services enabled the loop never runs and the result is false.
     */
    fun isAccessibilityServiceEnabled(context: Context, accessibilityService: Class<out AccessibilityService?>): Boolean {
        val manager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        for (service in manager.getEnabledAccessibilityServiceList(AccessibilityEvent.TYPES_ALL_MASK)) {
            val enabledServiceInfo = service.resolveInfo.serviceInfo
            if (enabledServiceInfo.packageName == context.packageName && enabledServiceInfo.name == accessibilityService.name) return true
        }
        return false
    }

    /**
     * Any exception from parsing the link or starting the view intent is caught and shown as a
     * short error toast instead. That includes having no activity that can handle the link.
     */
    fun openLink(context: Context, link: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            context.startActivity(intent)
        } catch (e: Exception) {
            showToast(context, context.getString(R.string.error_open_app))
        }
    }
    fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
    val actionKeys = arrayOf("keyForward", "keySave", "keyShare", "keyCopy")
    val keyBubbleSize = "key_bubble_size"
    val keyBubbleType = "key_bubble_type"
}
