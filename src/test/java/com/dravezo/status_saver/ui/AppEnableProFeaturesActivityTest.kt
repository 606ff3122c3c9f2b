/*
 * Walks the slides of AppEnableProFeaturesActivity, which depend on the isFixed extra and on the
 * device. Fixed gives two slides: first the accessibility settings, whose result stores the
 * service's state in preferences, then this package's overlay permission screen. Not fixed, or
 * with no extra, gives the overlay slide. It adds an auto-start slide when the manufacturer and an
 * auto-start activity are both present, as set up here. A settings button whose screen cannot be
 * opened shows an error toast.
 */
package com.dravezo.status_saver.ui

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import com.dravezo.status_saver.Service.MyAccessibilityService
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppEnableProFeaturesActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val setting get() = app.getString(R.string.setting)

    /**
     * A null fixed leaves the extra out entirely, which the first not-fixed check relies on.
     */
    private fun start(fixed: Boolean?) = Robolectric.buildActivity(AppEnableProFeaturesActivity::class.java,
        Intent(app, AppEnableProFeaturesActivity::class.java).apply { if (fixed != null) putExtra("isFixed", fixed) }).setup().get()

    @Test
    fun fixedOpensAccessibilityThenOverlayAndStoresTheServiceState() {
        val activity = start(true)
        // "1 / 2" is the slide counter for the two fixed slides.
        assertTrue(activity.viewWithText("1 / 2") != null)
        assertTrue(activity.viewWithText(app.getString(R.string.re_enable_pro_feature_content)) != null)
        activity.viewWithText(setting)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, request.intent.action)
        // The service is switched on before the result comes back, so the activity reads it as
        // enabled and stores true.
        enableAccessibilityService(app, true)
        shadowOf(activity).receiveResult(request.intent, 0, null)
        assertTrue(app.getSharedPreferences("SHARED_NAME", 0).getBoolean(MyAccessibilityService.serviceEnabledKey, false))

        activity.next()
        assertTrue(activity.viewWithText(app.getString(R.string.re_enbale_show_over_app)) != null)
        activity.viewWithText(setting)!!.performClick()
        val overlay = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.action)
        assertEquals("package:${app.packageName}", overlay.dataString)
    }

    @Test
    fun notFixedShowsOverlayAndAutoStartWhereTheDeviceHasIt() {
        // With no extra and the default device, only the overlay slide shows.
        assertTrue(start(null).viewWithText("1 / 1") != null)

        // The auto-start slide needs both the manufacturer and a resolvable auto-start activity.
        ShadowBuild.setManufacturer("Xiaomi")
        val autoStart = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(autoStart)
        val activity = start(false)
        assertTrue(activity.viewWithText(app.getString(R.string.please_enbale_show_over_app_xioami)) != null)
        activity.next()
        assertTrue(activity.viewWithText(app.getString(R.string.please_enbale_auto_start)) != null)
        activity.viewWithText(setting)!!.performClick()
        assertEquals(autoStart, shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun overlayButtonShowsErrorWhereNoScreenOpens() {
        // checkActivities(true) makes starting an unresolvable intent throw, so the overlay
        // button's start fails and the toast appears.
        shadowOf(app).checkActivities(true)
        val activity = start(false)
        activity.viewWithText(setting)!!.performClick()
        assertEquals(app.getString(R.string.error_not_spicfical), ShadowToast.getTextOfLatestToast())
    }
}
