/*
 * Tests AppIntroActivity, the slide wizard. On first open the main activity starts it for a
 * result, and a later open does not. The full tutorial has five slides, with the
 * storage-permission button only on the fourth; keyReadTutorial false shows only the permission
 * slide. The button opens a MyAlertDialog whose text view makes the request. A denial opens this
 * app's details settings, a grant hides the button, and in the one-slide wizard a grant also
 * finishes it. viewWithText and next look up shown text views by their text and are also used by
 * the other UI test in this package.
 */
package com.dravezo.status_saver.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.dialogs.MyAlertDialog
import app.statussaver.AppUtils
import com.dravezo.status_saver.ui.main.BrowseStatusFullActivity
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shown view (slide or control) whose text is [text], or null. */
fun Activity.viewWithText(text: String): TextView? {
    // Searches depth-first from the decor view; the first shown TextView with exactly that text
    // wins, and views that are not shown, such as a hidden button, never match.
    fun find(v: View): TextView? = when {
        v is TextView && v.text.toString() == text && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return find(window.decorView)
}

/**
 * Both labels are tried because the last slide's button reads Finish; the !! throws if neither is
 * shown.
 */
fun Activity.next() = (viewWithText("Next") ?: viewWithText("Finish"))!!.performClick()

@RunWith(RobolectricTestRunner::class)
class AppIntroActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val storage = AppUtils.getStoragePermissions()

    // Checks that the last request asked for exactly the storage permissions. On a grant it also
    // grants them in the shadow app so later checks see them, then feeds the result back with the
    // same request code.
    private fun answer(activity: AppIntroActivity, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(storage.toList(), request.requestedPermissions.toList())
        if (granted) shadowOf(app).grantPermissions(*storage)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // One result per requested permission, all granted or all denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(storage.size) { result })
    }

    // Opens the alert from the permission button and taps its text view, which issues the request
    // that answer then checks.
    private fun askThroughDialog(activity: AppIntroActivity) {
        activity.viewWithText(app.getString(R.string.get_permission))!!.performClick()
        idle()
        val dialog = activity.dialogFragment() as MyAlertDialog
        dialog.requireView().findViewById<View>(R.id.text).performClick()
    }

    @Test
    fun firstOpenWalksHelloIntrosPermissionAndLastSlide() {
        // The first main activity starts the intro for a result; a second one starts nothing, so
        // the first open is recorded by then.
        val main = Robolectric.buildActivity(BrowseStatusFullActivity::class.java).setup().get()
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(AppIntroActivity::class.java.name, intent.component!!.className)
        val again = Robolectric.buildActivity(BrowseStatusFullActivity::class.java).setup().get()
        assertNull(shadowOf(again).nextStartedActivityForResult)

        // Built from the recorded intent, so it runs with exactly the extras the main activity
        // sent.
        val intro = Robolectric.buildActivity(AppIntroActivity::class.java, intent).setup().get()
        val texts = listOf(R.string.text_app_intro1, R.string.text_app_intro2, R.string.text_app_intro3,
            R.string.text_app_intro4, R.string.text_app_intro5)
        // For each of the five slides, its text and counter must show and the permission button
        // must show on index 3 only; then the wizard advances, and after the fifth slide it
        // finishes.
        texts.forEachIndexed { i, text ->
            assertTrue(intro.viewWithText(app.getString(text)) != null)
            assertTrue(intro.viewWithText("${i + 1} / 5") != null)
            // The button appears on the permission slide alone.
            assertEquals(i == 3, intro.viewWithText(app.getString(R.string.get_permission)) != null)
            intro.next()
        }
        assertTrue(intro.isFinishing)
    }

    @Test
    fun permissionSlideDeniedOpensAppSettingsAndGrantedHidesTheButton() {
        val intro = Robolectric.buildActivity(AppIntroActivity::class.java).setup().get()
        // Three advances reach the fourth slide, the permission one.
        repeat(3) { intro.next() }
        // Looked up now, because viewWithText would no longer find the button once it is hidden.
        val button = intro.viewWithText(app.getString(R.string.get_permission))!!
        askThroughDialog(intro)
        answer(intro, granted = false)
        // A denial sends the user to this app's details settings.
        val settings = shadowOf(intro).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)

        askThroughDialog(intro)
        answer(intro, granted = true)
        assertEquals(View.GONE, button.visibility)
        // In the full tutorial a grant hides the button but does not end the wizard.
        assertFalse(intro.isFinishing)
    }

    @Test
    fun permissionDialogLetsTheStateBeSaved() {
        // keyReadTutorial false limits the wizard to the permission slide.
        val controller = Robolectric.buildActivity(AppIntroActivity::class.java,
            Intent(app, AppIntroActivity::class.java).putExtra(AppUtils.keyReadTutorial, false)).setup()
        controller.get().viewWithText(app.getString(R.string.get_permission))!!.performClick()
        idle()
        // Leaving the app while the alert shows parcels its listener with the fragment state.
        assertFalse(controller.savedThroughParcel().isEmpty)
    }

    @Test
    fun permissionOnlyWizardClosesOnceGranted() {
        val intent = Intent(app, AppIntroActivity::class.java).putExtra(AppUtils.keyReadTutorial, false)
        val intro = Robolectric.buildActivity(AppIntroActivity::class.java, intent).setup().get()
        // The counter shows a single slide.
        assertTrue(intro.viewWithText("1 / 1") != null)
        askThroughDialog(intro)
        answer(intro, granted = true)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun permissionSlideHasNoButtonWhenGranted() {
        // With the permissions granted up front, the permission slide shows its text without the
        // button.
        shadowOf(app).grantPermissions(*storage)
        val intent = Intent(app, AppIntroActivity::class.java).putExtra(AppUtils.keyReadTutorial, false)
        val intro = Robolectric.buildActivity(AppIntroActivity::class.java, intent).setup().get()
        assertTrue(intro.viewWithText(app.getString(R.string.text_app_intro4)) != null)
        assertNull(intro.viewWithText(app.getString(R.string.get_permission)))
    }
}
