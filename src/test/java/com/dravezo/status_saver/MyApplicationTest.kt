/*
 * Checks the summary notification posted by MyApplication.notifyIfNeeded. It must be a single
 * notification with three actions, which in order open the status dialog activity, start the
 * floating icon service, and stop everything again. The second test shows that posting depends on
 * the preference stored under SettingActivity.getNotificationKey(). Windows are read through the
 * shadow window manager, so the floating icon counts as one attached view while it runs.
 */
package com.dravezo.status_saver

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.statussaver.AppUtils
import app.statussaver.NotificationHelper
import com.dravezo.status_saver.Service.FloatingIconService
import com.dravezo.status_saver.ui.SettingActivity
import com.dravezo.status_saver.ui.main.BrowseStatusDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val manager = app.getSystemService(NotificationManager::class.java)
    private val notifications = shadowOf(manager)

    /**
     * Lists the views currently attached through the window manager; used to see the floating icon
     * appear and disappear.
     */
    private fun windows() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views

    @Test
    fun startPostsSummaryOnceWhoseActionsOpenStatusesFloatAndStop() {
        app.notifyIfNeeded()
        assertEquals(1, notifications.size())
        val actions = notifications.getNotification(NotificationHelper.summaryId).actions.map { it.actionIntent }
        assertEquals(3, actions.size)

        actions[0].send()
        assertEquals(BrowseStatusDialogActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // Overlay permission is granted before the float action fires, and the action's saved
        // intent must carry the over-app extra set to true.
        ShadowSettings.setCanDrawOverlays(true)
        assertTrue(shadowOf(actions[1]).savedIntent.getBooleanExtra(AppUtils.keyOverApp, false))
        actions[1].send()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedService
        assertEquals(FloatingIconService::class.java.name, started.component?.className)
        // A started service is only recorded, not run, so it is built from that intent by hand;
        // its start command then adds exactly one window.
        Robolectric.buildService(FloatingIconService::class.java, started).create().startCommand(0, 1)
        assertEquals(1, windows().size)

        // The stop action must clear the notification and the window, and leave isRunning false.
        actions[2].send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, notifications.size())
        assertTrue(windows().isEmpty())
        assertFalse(FloatingIconService.isRunning())
    }

    @Test
    fun summaryNeedsTheNotificationCenterKey() {
        // Clears anything already posted so the counts below start at zero.
        manager.cancelAll()
        val prefs = app.getSharedPreferences("SHARED_NAME", 0)
        prefs.edit().putBoolean(SettingActivity.getNotificationKey(), false).commit()
        app.notifyIfNeeded()
        assertEquals(0, notifications.size())
        prefs.edit().putBoolean(SettingActivity.getNotificationKey(), true).commit()
        app.notifyIfNeeded()
        assertEquals(1, notifications.size())
    }
}
