/*
 * Tests MyAccessibilityService, which reacts to window events. Entering the status viewer activity
 * of a watched chat package starts the floating icon service. A node with id message_text shown
 * there is stored once, with its time, in text_entries. Switching to a launcher removes the
 * bubble, and the stored texts reach StatusMediaViewModel's third live data. The second test
 * checks that screens outside the status viewer are ignored, that dialogs, system UI and this
 * app's own windows don't end browsing, and that the bubble and service-enabled preferences are
 * obeyed. All database access goes through one executor, and the test polls because the writes can
 * land after the event calls return.
 */
package com.dravezo.status_saver.Service

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import app.statussaver.AppUtils
import app.statussaver.media.StatusMediaViewModel
import com.dravezo.status_saver.RoomDatabase.AppDatabase
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityService
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class MyAccessibilityServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("SHARED_NAME", 0)
    private lateinit var controller: ServiceController<MyAccessibilityService>
    private val service get() = controller.get()

    @Before
    fun bind() {
        // Uses the same executor as every query, so earlier tests' rows are gone before the
        // service is created.
        database.submit { AppDatabase.getInstance(app).clearAllTables() }.get()
        controller = Robolectric.buildService(MyAccessibilityService::class.java).create()
        // onServiceConnected is protected, so it is invoked through reflection to connect the
        // service the way a system bind would.
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
    }

    @After
    fun unbind() {
        // Tears down in order: destroys the service, stops the floating service, empties the
        // tables, then shuts down the executor. The live data is reset last because it is reached
        // through a static accessor and outlives the test.
        controller.destroy()
        FloatingIconService.stop()
        database.submit { AppDatabase.getInstance(app).clearAllTables() }.get()
        database.shutdown()
        StatusMediaViewModel.getLiveDataArrays()[2].value = null
    }

    private fun windows() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views

    /**
     * Makes pkg the active window's root and fires a window-state change naming the class, as
     * happens when a screen opens; idling runs posted work such as a service start.
     */
    private fun screen(pkg: String, className: String) {
        Shadow.extract<ShadowAccessibilityService>(service).setRootInActiveWindow(AccessibilityNodeInfo.obtain().apply { packageName = pkg })
        service.onAccessibilityEvent(AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
            .apply { packageName = pkg; this.className = className })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives the active root one child with resource id pkg:id/message_text holding the text, then
     * fires a content change for that package.
     */
    private fun shows(pkg: String, text: String) {
        val root = AccessibilityNodeInfo.obtain().apply { packageName = pkg }
        shadowOf(root).addChild(AccessibilityNodeInfo.obtain().apply { viewIdResourceName = "$pkg:id/message_text"; this.text = text })
        Shadow.extract<ShadowAccessibilityService>(service).setRootInActiveWindow(root)
        service.onAccessibilityEvent(AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED).apply { packageName = pkg })
    }

    /**
     * A single thread runs every clear and query one after another, so they never overlap.
     */
    private val database = Executors.newSingleThreadExecutor()

    /**
     * List(c.count) moves the cursor once per element and applies read at each row.
     */
    private fun <T> query(sql: String, read: (android.database.Cursor) -> T): List<T> = database.submit<List<T>> {
        AppDatabase.getInstance(app).openHelper.readableDatabase.query(sql).use { c -> List(c.count) { c.moveToNext(); read(c) } }
    }.get()

    /** The stored texts, once the service's writes have landed and a little longer. */
    private fun storedTexts(count: Int): List<String> {
        // Polls up to 100 times at 20 ms, about 2 s, until count rows exist. It then waits 200 ms
        // more so that a late duplicate write would still be seen, and finally reads the rows
        // ordered by time.
        var waited = 0
        while (query("SELECT text FROM text_entries") { it }.size < count && waited++ < 100) Thread.sleep(20)
        Thread.sleep(200)
        return query("SELECT text FROM text_entries ORDER BY time") { it.getString(0) }
    }

    @Test
    fun statusTextIsStoredOnceAndListedWhileTheBubbleFollowsBrowsing() {
        val declared = app.packageManager.queryIntentServices(Intent(AccessibilityService.SERVICE_INTERFACE)
            .setPackage(app.packageName), PackageManager.GET_META_DATA).single().serviceInfo
        assertEquals(MyAccessibilityService::class.java.name, declared.name)
        // The service must be declared with the accessibility config as its meta-data.
        assertEquals(R.xml.accessibility_service_config, declared.metaData.getInt(AccessibilityService.SERVICE_META_DATA))
        ShadowSettings.setCanDrawOverlays(true)
        val before = System.currentTimeMillis()
        // Entering the status viewer with overlays allowed must start the floating service; it is
        // then built from the recorded intent, because starts are only recorded.
        screen("com.whatsapp", "com.whatsapp.status.playback.StatusPlaybackActivity")
        val started = shadowOf(app).nextStartedService
        assertEquals(FloatingIconService::class.java.name, started.component?.className)
        Robolectric.buildService(FloatingIconService::class.java, started).create().startCommand(0, 1)
        assertEquals(1, windows().size)

        shows("com.whatsapp", "Good morning")
        // Showing the same text twice must still leave one row.
        shows("com.whatsapp", "Good morning")
        assertEquals(listOf("Good morning"), storedTexts(1))
        val time = query("SELECT time FROM text_entries") { it.getLong(0) }.single()
        // The stored time is wall-clock milliseconds taken between the start of the test and now.
        assertTrue(time in before..System.currentTimeMillis())

        val texts = StatusMediaViewModel.getLiveDataArrays()[2]
        texts.value = null
        // Index 2 holds the text list. The loop idles the main looper between waits, so a value
        // delivered through the main thread can arrive.
        StatusMediaViewModel().requestMediaFiles(app, 2)
        repeat(100) { if (texts.value == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(listOf("Good morning"), texts.value)

        // Switching to a launcher ends browsing and removes the bubble window.
        screen("com.android.launcher3", "com.android.launcher3.Launcher")
        assertTrue(windows().isEmpty())
    }

    @Test
    fun onlyTheStatusViewerCountsAndTheSettingsAreObeyed() {
        ShadowSettings.setCanDrawOverlays(true)
        // With both bubble preferences off, entering the viewer must not start the service, and
        // leaving it must not remove a bubble.
        prefs.edit().putBoolean(AppUtils.keyShowBubbleOnBrowse, false).putBoolean(AppUtils.keyDismissBubbleOnBrowse, false).commit()
        // Text shown before the status viewer is entered is not stored.
        shows("com.whatsapp.w4b", "A chat, not a status")
        screen("com.whatsapp.w4b", "com.whatsapp.status.playback.StatusPlaybackActivity")
        assertNull(shadowOf(app).nextStartedService)
        // Dialogs, the system UI and this app's own windows do not end the browsing.
        screen("android", "android.app.AlertDialog")
        screen("com.android.systemui", "com.android.systemui.statusbar.phone.StatusBar")
        screen(app.packageName, "com.dravezo.status_saver.ui.main.BrowseStatusFloatingActivity")
        // Browsing continues through those windows, so this text counts; it is the only row at the
        // end.
        shows("com.whatsapp.w4b", "Business status")
        MyAccessibilityService.prepare()
        // After prepare(), re-entering the viewer and showing the same text still adds no second
        // row.
        screen("com.whatsapp.w4b", "com.whatsapp.status.playback.StatusPlaybackActivity")
        shows("com.whatsapp.w4b", "Business status")

        // Starts a bubble by hand so the next screen change can show that the dismiss preference
        // keeps it.
        Robolectric.buildService(FloatingIconService::class.java).create().startCommand(0, 1)
        screen("com.whatsapp.w4b", "com.whatsapp.HomeActivity")
        assertEquals(1, windows().size)

        // With the service-enabled key false, neither entering the viewer nor showing text stores
        // anything.
        prefs.edit().putBoolean(MyAccessibilityService.serviceEnabledKey, false).commit()
        screen("com.whatsapp", "com.whatsapp.status.playback.StatusPlaybackActivity")
        shows("com.whatsapp", "Seen while the service is off")
        assertEquals(listOf("Business status"), storedTexts(1))
    }
}
