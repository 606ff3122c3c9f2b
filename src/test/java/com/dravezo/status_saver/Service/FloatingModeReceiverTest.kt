/*
 * Sends broadcasts to FloatingModeReceiver and checks how it chooses between the floating icon
 * service and a notification bubble. With no action, the over-app extra alone starts the service.
 * Once bubbles are allowed, it posts a bubble notification instead, and dismissing that bubble
 * removes it and clears NotificationHelper.isActiveNow. Once overlays are allowed too, no bubble
 * is left and the service starts. With an action such as boot completed, it only reposts the
 * summary, and only while the notification-center preference is on. allowBubbles swaps
 * NotificationManager's static service for a proxy, and restore clears it after each test.
 */
package com.dravezo.status_saver.Service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import app.statussaver.AppUtils
import app.statussaver.NotificationHelper
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class FloatingModeReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)
    private val notifications = shadowOf(manager)

    /**
     * setClass makes the broadcast explicit so it reaches the receiver; idling runs onReceive and
     * whatever it posts.
     */
    private fun send(intent: Intent) {
        app.sendBroadcast(intent.setClass(app, FloatingModeReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Pops the oldest recorded service start, so each check consumes one; null means nothing was
     * started since the previous check.
     */
    private fun startedService() = shadowOf(app).nextStartedService?.component?.className

    /** The user allows bubbles: the conversation's channel, the global switch and the system's answers. */
    private fun allowBubbles() {
        // A conversation channel that allows bubbles, together with the global bubble setting
        // turned on.
        manager.createNotificationChannel(NotificationChannel("control_1", "control", NotificationManager.IMPORTANCE_LOW)
            .apply { setConversationId("control", "1"); setAllowBubbles(true) })
        Settings.Global.putInt(app.contentResolver, "notification_bubbles", 1)
        // Replacing sService routes NotificationManager's calls to the system service through this
        // proxy; the two bubble queries answer as enabled and every other call returns null.
        val service = Class.forName("android.app.INotificationManager")
        ReflectionHelpers.setStaticField(NotificationManager::class.java, "sService",
            Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, _ ->
                when (method.name) {
                    "areBubblesEnabled" -> true
                    "getBubblePreferenceForPackage" -> NotificationManager.BUBBLE_PREFERENCE_ALL
                    else -> null
                }
            })
    }

    @After
    fun restore() = ReflectionHelpers.setStaticField(NotificationManager::class.java, "sService", null)

    @Test
    fun withoutActionStopsOldBubbleThenStartsServiceOrPostsBubbleOrNeedsOverAppExtra() {
        // Neither overlays nor bubbles are allowed, so nothing starts until the over-app extra is
        // added.
        send(Intent())
        assertNull(startedService())
        send(Intent().putExtra(AppUtils.keyOverApp, true))
        assertEquals(FloatingIconService::class.java.name, startedService())

        allowBubbles()
        send(Intent())
        val bubble = notifications.getNotification(NotificationHelper.bubbleId)
        assertNotNull(bubble.bubbleMetadata)
        assertTrue(NotificationHelper.isActiveNow)
        assertNull(startedService())
        // The summary posted after the bubble leaves the bubble's intents working.
        NotificationHelper.getInstance(app).showSummary()
        assertFalse(shadowOf(bubble.contentIntent).isCanceled)
        // Dismissing the bubble fires its delete intent: FloatingModeRemoveBubbleReceiver.
        bubble.bubbleMetadata!!.deleteIntent!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(notifications.getNotification(NotificationHelper.bubbleId))
        assertFalse(NotificationHelper.isActiveNow)

        // The proxy still allows bubbles here; once overlays are allowed as well, the broadcast
        // leaves no bubble and starts the service.
        send(Intent())
        ShadowSettings.setCanDrawOverlays(true)
        send(Intent())
        assertNull(notifications.getNotification(NotificationHelper.bubbleId))
        assertEquals(FloatingIconService::class.java.name, startedService())
    }

    @Test
    fun withActionRepostsSummaryOnlyWhenNotificationCenterIsOn() {
        // Clears notifications so that a summary found afterwards can only come from this
        // broadcast.
        manager.cancelAll()
        send(Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNotNull(notifications.getNotification(NotificationHelper.summaryId))
        assertNull(startedService())
        manager.cancelAll()
        // With the notification-center preference off, the same broadcast posts nothing.
        app.getSharedPreferences("SHARED_NAME", 0).edit().putBoolean(AppUtils.channelNotificationCenter, false).commit()
        send(Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(0, notifications.size())
    }
}
