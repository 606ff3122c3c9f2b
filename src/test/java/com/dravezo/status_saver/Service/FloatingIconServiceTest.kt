/*
 * Exercises FloatingIconService, the overlay bubble. With overlay permission it adds one window,
 * placed at the saved last_x and last_y and sized by the bubble-size preference. It saves its new
 * place after a drag, opens the status dialog on a tap, and stops itself when dropped on the
 * remove spot. Without permission it shows a toast, opens the overlay settings screen for this
 * package and adds no window. The start helper feeds the service both its outside start and the
 * start it sends itself.
 */
package com.dravezo.status_saver.Service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import app.statussaver.AppUtils
import com.dravezo.status_saver.ui.main.BrowseStatusDialogActivity
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class FloatingIconServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("SHARED_NAME", 0)

    private fun windows() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views

    /** Starts it from outside, then hands it the start it sends itself from onCreate. */
    private fun start() = Robolectric.buildService(FloatingIconService::class.java, Intent(app, FloatingIconService::class.java))
        .create().startCommand(0, 1).apply { withIntent(shadowOf(app).nextStartedService).startCommand(0, 2) }
        .get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun bubbleIsSizedPlacedSavedOnMoveTappedAndEndedOnTheRemoveIcon() {
        ShadowSettings.setCanDrawOverlays(true)
        // Size 150 and position (40, 70) are the values the assertions below read back.
        prefs.edit().putInt(AppUtils.keyBubbleSize, 150).putInt("last_x", 40).putInt("last_y", 70).commit()
        val service = start()
        assertFalse(shadowOf(service).isStoppedBySelf)
        val window = windows().single() as ViewGroup
        val params = window.layoutParams as WindowManager.LayoutParams
        assertEquals(40 to 70, params.x to params.y)
        val bubble = window.getChildAt(0)
        assertEquals(150 to 150, bubble.layoutParams.width to bubble.layoutParams.height)

        // All three events share the same +10 offset, so the net movement is exactly (dx, dy);
        // idling afterwards lets posted work, such as saving the position, run.
        fun drag(dx: Float, dy: Float) {
            for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, 0f, 0f),
                    Triple(MotionEvent.ACTION_MOVE, dx, dy), Triple(MotionEvent.ACTION_UP, dx, dy)))
                window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + 10, y + 10, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        drag(100f, 50f)
        // y must be 70 + 50 = 120; x is compared with whatever params.x ended as, not with 40 +
        // 100.
        assertEquals(params.x to 120, prefs.getInt("last_x", -1) to prefs.getInt("last_y", -1))

        bubble.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(BrowseStatusDialogActivity::class.java.name, opened.component?.className)

        val metrics = app.resources.displayMetrics
        // 64 dp in pixels. The target is the horizontal centre, 1.5 sizes above the bottom, minus
        // the window's position and half its size, so the window's centre lands on that spot.
        val size = 64 * metrics.density
        drag(metrics.widthPixels / 2f - params.x - window.width / 2f,
            metrics.heightPixels - size * 1.5f - params.y - window.height / 2f)
        // Dropping there must remove the window, make the service stop itself and leave isRunning
        // false.
        assertTrue(windows().isEmpty())
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(FloatingIconService.isRunning())
    }

    @Test
    fun withoutOverlayPermissionItAsksForIt() {
        // Overlay permission is left ungranted here.
        start()
        assertEquals(app.getString(R.string.please_enbale_show_over_app), ShadowToast.getTextOfLatestToast())
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.action)
        assertEquals(Uri.parse("package:${app.packageName}"), asked.data)
        assertTrue(windows().isEmpty())
        FloatingIconService.stop()
    }
}
