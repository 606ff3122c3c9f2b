/*
 * Robolectric tests drive the settings screen the way a user would and check what each tap leaves
 * behind: values in the shared preferences file, notifications in the shadowed notification
 * manager, started intents, toasts and dialogs. The top-level helpers fake the system's list of
 * enabled accessibility services, pass saved state through a Parcel as the system does, run posted
 * main-looper work and find the newest dialog fragment. Shown dialogs and fragment transactions
 * are posted to the main looper, so a test calls idle() after a click before it looks them up.
 * Results from settings screens are delivered with receiveResult only after the faked system state
 * has changed, so the activity has to re-read that state on return.
 */
package com.dravezo.status_saver.ui

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.bubble.BubbleIconSizeDialog
import app.dialogs.BubbleSettingsFragment
import app.dialogs.MyAlertDialog
import app.statussaver.AppUtils
import app.statussaver.NotificationHelper
import app.statussaver.media.AcceptAccessibilityFragment
import com.dravezo.status_saver.Service.FloatingIconService
import com.dravezo.status_saver.Service.MyAccessibilityService
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNotificationManager
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers

/** Enables or disables the app's accessibility service as the system reports it. */
fun enableAccessibilityService(app: Application, on: Boolean) {
    // An empty AccessibilityServiceInfo names no service; getResolveInfo() reads the private
    // mResolveInfo field, which has no public setter, so it is filled by reflection with the app's
    // package and MyAccessibilityService's class name.
    val info = AccessibilityServiceInfo()
    ReflectionHelpers.setField(info, "mResolveInfo", ResolveInfo().apply {
        serviceInfo = ServiceInfo().apply { packageName = app.packageName; name = MyAccessibilityService::class.java.name }
    })
    // Passing an empty list when off replaces the list set by an earlier call with on = true, so
    // the service reads as disabled again.
    shadowOf(app.getSystemService(AccessibilityManager::class.java))
        .setEnabledAccessibilityServiceList(if (on) listOf(info) else emptyList())
}

/** Leaves the activity (Home) and hands back its saved state as the system keeps it: through a Parcel. */
fun ActivityController<out Activity>.savedThroughParcel(): Bundle {
    // pause() and stop() come first because the system saves state as the activity goes to the
    // background.
    val state = Bundle()
    pause().stop().saveInstanceState(state)
    // Writing the Bundle into a Parcel and reading it back makes a value that cannot be parcelled
    // fail here, and the restore gets newly read objects, as after the process has been killed.
    val parcel = Parcel.obtain()
    parcel.writeBundle(state)
    // Writing left the position at the end of the data, so it is rewound to 0 before reading.
    parcel.setDataPosition(0)
    // The class loader lets Parcelable values inside the Bundle be found on unparcelling; the
    // parcel is recycled only after the read has finished.
    return parcel.readBundle(Bundle::class.java.classLoader)!!.also { parcel.recycle() }
}

/**
 * Runs the tasks due now on the paused main looper without moving the clock; shown dialogs,
 * fragment transactions and posted callbacks wait until this runs.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Fragments are listed in the order they were added, so the last DialogFragment is the newest;
 * null when none has been added yet, for example before idle() runs a pending show.
 */
fun FragmentActivity.dialogFragment(): DialogFragment? =
    supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    // Mode 0 is MODE_PRIVATE; the tests read the file of this name, which is where the app's
    // settings are expected to land.
    private val prefs get() = app.getSharedPreferences("SHARED_NAME", 0)
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    // NotificationHelper keeps a static instance; nulling it by reflection before each test keeps
    // one built during an earlier test out of this one.
    @Before
    fun freshHelper() = ReflectionHelpers.setStaticField(NotificationHelper::class.java, "instance", null)

    // setup() runs create, start, postCreate and resume and makes the window visible, so views are
    // attached and clicks reach their listeners.
    private fun start() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    @Test
    fun notificationSwitchStoresKeyAndPostsOrCancelsSummary() {
        val activity = start()
        val switch = activity.findViewById<Switch>(R.id.switch_notification)
        // With a fresh preferences file the switch starts on, so the first click turns
        // notifications off and the second turns them back on.
        assertTrue(switch.isChecked)
        switch.performClick()
        // The default true makes this fail if the key was never written, so it proves the click
        // stored false; the next read uses default false for the same reason.
        assertFalse(prefs.getBoolean(SettingActivity.getNotificationKey(), true))
        // Turning off must cancel the summary notification at its id, and turning on must post it
        // again.
        assertNull(notifications.getNotification(NotificationHelper.summaryId))
        switch.performClick()
        assertTrue(prefs.getBoolean(SettingActivity.getNotificationKey(), false))
        assertNotNull(notifications.getNotification(NotificationHelper.summaryId))
    }

    @Test
    fun accessibilitySwitchLeadsThroughPolicyToSettingsAndFollowsRealState() {
        val activity = start()
        val switch = activity.findViewById<Switch>(R.id.switch_accessibility)
        val options = activity.findViewById<TextView>(R.id.close_app_after_work_with_note)
        // The close-after-work option stays disabled while the accessibility service is off.
        assertFalse(options.isEnabled)
        switch.performClick()
        idle()
        // The tap does not turn the switch on by itself; it first shows the policy fragment, which
        // exists only after idle() runs the posted transaction.
        assertFalse(switch.isChecked)
        val policy = activity.dialogFragment() as AcceptAccessibilityFragment
        val root = policy.requireView()
        root.findViewById<View>(R.id.btn_continue).performClick()
        // Continue without ticking the policy checkbox only shows this toast.
        assertEquals(app.getString(R.string.please_accespt_to_contenue), ShadowToast.getTextOfLatestToast())
        root.findViewById<CheckBox>(R.id.accept_policy).isChecked = true
        root.findViewById<View>(R.id.btn_continue).performClick()
        idle()
        // Accepting stores the policy key, which is why the later tap at the end of this test goes
        // straight to the plain dialog.
        assertTrue(prefs.getBoolean(AcceptAccessibilityFragment.getPolicyKey(), false))
        // Continue leads on to the plain dialog, which opens the accessibility settings.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The accessibility settings are started for a result, so coming back from them is what
        // makes the switch re-check the service.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, request.intent.action)

        enableAccessibilityService(app, true)
        // The enabled list is set before the result arrives, and the result code is 0 with no
        // data, so the switch turning on shows the activity goes by the system's list, not by the
        // result.
        shadowOf(activity).receiveResult(request.intent, 0, null)
        assertTrue(switch.isChecked)
        assertTrue(prefs.getBoolean(MyAccessibilityService.serviceEnabledKey, false))
        assertTrue(options.isEnabled)

        // Turning the switch off clears the stored key and disables the option again.
        switch.performClick()
        assertFalse(prefs.getBoolean(MyAccessibilityService.serviceEnabledKey, true))
        assertFalse(options.isEnabled)
        // Later taps, the service being off again, show the plain dialog at once.
        enableAccessibilityService(app, false)
        switch.performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
        // The switch stays off while the dialog waits, because the service is not enabled.
        assertFalse(switch.isChecked)
    }

    /** The system's answer once the user allows bubbles, which Robolectric does not model. */
    @Implements(NotificationManager::class)
    class BubblesAllowed : ShadowNotificationManager() {
        /**
         * Fixed answers: bubbles are on for the device and every conversation of the app may
         * bubble.
         */
        @Implementation protected fun areBubblesEnabled() = true
        @Implementation protected fun getBubblePreference() = NotificationManager.BUBBLE_PREFERENCE_ALL
    }

    @Test
    @Config(shadows = [BubblesAllowed::class])
    fun bubbleSwitchAsksForPermissionOrShowsAndCancelsTheBubble() {
        val activity = start()
        val switch = activity.findViewById<Switch>(R.id.switch_bubble_type)
        switch.performClick()
        // Before bubbles are allowed, a tap leaves the switch off and opens the app's bubble
        // settings for a result, naming the package in EXTRA_APP_PACKAGE.
        assertFalse(switch.isChecked)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APP_NOTIFICATION_BUBBLE_SETTINGS, request.intent.action)
        assertEquals(app.packageName, request.intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        // The user allows bubbles for the app's conversation and comes back.
        app.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel("conversation", "control", NotificationManager.IMPORTANCE_LOW).apply {
                setConversationId("control", "1"); setAllowBubbles(true) })
        // The channel and the global setting are in place before the result arrives, since the
        // activity re-checks the bubble state on return with result code 0.
        Settings.Global.putInt(app.contentResolver, "notification_bubbles", 1)
        shadowOf(activity).receiveResult(request.intent, 0, null)
        assertTrue(switch.isChecked)
        assertTrue(prefs.getBoolean(AppUtils.keyBubbleType, false))
        // Turning on posts the bubble notification under its own id, apart from the summary.
        assertNotNull(notifications.getNotification(NotificationHelper.bubbleId))
        switch.performClick()
        assertFalse(prefs.getBoolean(AppUtils.keyBubbleType, true))
        assertNull(notifications.getNotification(NotificationHelper.bubbleId))
        // Cleared too, or the accessibility service never shows the bubble again.
        assertFalse(NotificationHelper.isActiveNow)
    }

    @Test
    fun backAfterOperationAndCloseAfterListStoreTheirKeys() {
        val activity = start()
        val checkBox = activity.findViewById<CheckBox>(R.id.checkbox_back_after_op)
        // The checkbox starts checked, so one click stores false; the default true in the read
        // proves the key was written.
        assertTrue(checkBox.isChecked)
        checkBox.performClick()
        assertFalse(prefs.getBoolean("isBackAfterOp", true))

        activity.findViewById<View>(R.id.close_app_after_work_with_note).performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The dialog has one row per action key, in the same order, so row i toggles
        // actionKeys[i].
        assertEquals(AppUtils.actionKeys.size, list.adapter.count)
        AppUtils.actionKeys.indices.forEach { list.performItemClick(null, it, it.toLong()) }
        // Each click toggles its row: all four rows read true after the first pass, then row 1 is
        // clicked again and goes back to false, giving true, false, true, true.
        list.performItemClick(null, 1, 1)
        assertEquals(listOf(true, false, true, true), AppUtils.actionKeys.map { prefs.getBoolean(it, false) })
    }

    @Test
    fun bubbleSettingsGuardOverlayAndAutoSwitchesAndSizeTheBubble() {
        val activity = start()
        activity.findViewById<View>(R.id.text_show_over_app).performClick()
        idle()
        // The bubble settings open as a dialog fragment that exists only after idle().
        val settings = activity.dialogFragment() as BubbleSettingsFragment
        val overlay = settings.requireView().findViewById<Switch>(R.id.switch_show_over_app)
        overlay.performClick()
        idle()
        // Without overlay permission the switch refuses to turn on and a MyAlertDialog fragment
        // asks for the permission instead.
        assertFalse(overlay.isChecked)
        val ask = activity.dialogFragment() as MyAlertDialog
        // Tapping the alert's text view opens the system's overlay-permission screen.
        ask.requireView().findViewById<View>(R.id.text).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)

        // Overlay granted, accessibility off: the auto switches are locked and a tap says why.
        ShadowSettings.setCanDrawOverlays(true)
        // Calling onResume by hand makes the fragment re-read the permission, as coming back from
        // that screen would.
        settings.onResume()
        assertTrue(overlay.isChecked)
        overlay.performClick()
        // The switch springs back on after the click, since turning the overlay off is refused
        // here.
        assertTrue(overlay.isChecked)
        assertEquals(app.getString(R.string.can_not_desactive_features), ShadowToast.getTextOfLatestToast())
        val autoShow = settings.requireView().findViewById<Switch>(R.id.switch_auto_show_bubble)
        assertFalse(autoShow.isEnabled)
        settings.requireView().findViewById<View>(R.id.lay_chose_job_when_long_click).performClick()
        assertEquals(app.getString(R.string.enable_professional_features), ShadowToast.getTextOfLatestToast())

        enableAccessibilityService(app, true)
        // Both the faked system list and the stored key are set before onResume, so whichever the
        // fragment reads shows the service as on.
        prefs.edit().putBoolean(MyAccessibilityService.serviceEnabledKey, true).apply()
        settings.onResume()
        autoShow.performClick()
        settings.requireView().findViewById<Switch>(R.id.switch_auto_dismiss_bubble).performClick()
        assertFalse(prefs.getBoolean(AppUtils.keyShowBubbleOnBrowse, true))
        // Each auto switch started checked once unlocked, so one click on each stores false; the
        // default true in the read proves the write.
        assertFalse(prefs.getBoolean(AppUtils.keyDismissBubbleOnBrowse, true))

        settings.requireView().findViewById<View>(R.id.text_size_bubble_icon).performClick()
        idle()
        val size = (activity.dialogFragment() as BubbleIconSizeDialog).requireView()
        size.findViewById<SeekBar>(R.id.seekbar).progress = 70
        // Progress 70 stores 120 and sizes the preview to 120 px, so the stored size is derived
        // from the progress rather than equal to it.
        assertEquals(120, prefs.getInt(AppUtils.keyBubbleSize, 0))
        assertEquals(120, size.findViewById<View>(R.id.bubble).layoutParams.width)
        // The floating bubble takes the stored size.
        Robolectric.buildService(FloatingIconService::class.java).create().startCommand(0, 1)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
        // The shadow window manager keeps every view added to it; the last one is the service's
        // bubble, whose first child must have the stored width.
        assertEquals(120, (windows.last() as ViewGroup).getChildAt(0).layoutParams.width)
    }

    @Test
    fun bubbleSettingsAndOverlayAlertSurviveSavedStateAndRestore() {
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.text_show_over_app).performClick()
        idle()
        // Turning the overlay on without permission leaves both the settings fragment and the
        // permission alert showing.
        controller.get().dialogFragment()!!.requireView().findViewById<Switch>(R.id.switch_show_over_app).performClick()
        idle()
        // A new activity is built from the parcelled state; both fragments must come back in the
        // order they were added, and the alert's text must still open the permission screen.
        val restored = Robolectric.buildActivity(SettingActivity::class.java).setup(controller.savedThroughParcel()).get()
        idle()
        val fragments = restored.supportFragmentManager.fragments
        assertEquals(listOf(BubbleSettingsFragment::class.java, MyAlertDialog::class.java), fragments.map { it.javaClass })
        fragments[1].requireView().findViewById<View>(R.id.text).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(restored).nextStartedActivity.action)
    }

    @Test
    fun linksIntroFixProblemsAndPurchaseItem() {
        val activity = start()
        // Clicks the view with this id and takes the next intent the activity started; taking it
        // removes it, so each call sees only its own start.
        val started = { id: Int -> activity.findViewById<View>(id).performClick(); shadowOf(activity).nextStartedActivity }
        val share = started(R.id.text_share_app)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(AppUtils.getAppStoreLink(app)))
        assertEquals(AppUtils.getAppStoreLink(app), started(R.id.text_rate_app).dataString)
        assertEquals(AppUtils.developerPageUrl, started(R.id.text_my_app).dataString)
        assertEquals(AppIntroActivity::class.java.name, started(R.id.how_to_use_app).component!!.className)
        assertEquals(AppEnableProFeaturesActivity::class.java.name, started(R.id.lay_warning_apply_pro_op).component!!.className)
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started(R.id.lay_warning_accessibility_service_not_work).action)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.in_app_purchasing).visibility)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar_main_activity)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)

        // The first activity, started with no keyNotLook stored, showed the purchase row; a new
        // one started after storing false hides it.
        prefs.edit().putBoolean(AppUtils.keyNotLook, false).apply()
        assertEquals(View.GONE, start().findViewById<View>(R.id.in_app_purchasing).visibility)
    }
}
