/*
 * Robolectric tests for the full browsing screen's drawer, toolbar menu and rate dialog. Each test
 * stores firstOpen as false, starts the activity, lets a second of main-looper time pass, then
 * triggers menu items by id and reads started intents from the application's shadow. install
 * registers packages with a launcher activity so that the open action has no target, one target or
 * two. rate touches the RatingBar at a fraction of its width to pick a rating, and the tests check
 * which toast, dialog or intent each rating leads to.
 */
package com.dravezo.status_saver.ui.main

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.RatingBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import app.dialogs.RateAppFragment
import app.statussaver.AppUtils
import com.dravezo.status_saver.ui.AppEnableProFeaturesActivity
import com.dravezo.status_saver.ui.SettingActivity
import com.google.android.material.navigation.NavigationView
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FullModeMenusTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("SHARED_NAME", 0)

    @Before
    fun setUp() { prefs.edit().putBoolean("firstOpen", false).commit() }

    /**
     * idleFor moves the clock one second ahead and runs everything due by then, so delayed posts
     * run too, which a plain idle() would leave waiting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun start() = Robolectric.buildActivity(BrowseStatusFullActivity::class.java).setup().get().also { idle() }

    /**
     * Read from the application's shadow, so starts made from the activity or its dialogs are all
     * seen; each call removes the intent it returns, and null means nothing more was started.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    private fun toolbar(activity: BrowseStatusFullActivity, id: Int) {
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        idle()
    }

    private fun install(vararg packages: String) = packages.forEach { name ->
        val pm = shadowOf(app.packageManager)
        // Each package gets an application info and a MAIN/LAUNCHER activity named <package>.Main,
        // so it resolves as a launchable app.
        pm.installPackage(PackageInfo().apply { packageName = name; applicationInfo = ApplicationInfo().apply { packageName = name } })
        val main = ComponentName(name, "$name.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun drawerItemsOpenTheirScreensCloseTheDrawerAndBackClosesItFirst() {
        val activity = start()
        val drawer = activity.findViewById<DrawerLayout>(R.id.layout_drawer)
        val nav = activity.findViewById<NavigationView>(R.id.nav_main)
        // The drawer slides on frames the test host never draws: step its scroll as a frame would.
        fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); drawer.computeScroll() }
        fun open() {
            // The toolbar's navigation button, found as its first ImageButton child, opens the
            // drawer.
            activity.findViewById<Toolbar>(R.id.toolbar).children.first { it is ImageButton }.performClick()
            settle()
            assertTrue(drawer.isDrawerOpen(nav))
        }
        fun pick(id: Int): Intent? {
            open()
            nav.menu.performIdentifierAction(id, 0)
            settle()
            assertFalse(drawer.isDrawerOpen(nav))
            return started()
        }
        pick(R.id.item_fixed_problems)!!.let {
            assertEquals(AppEnableProFeaturesActivity::class.java.name, it.component!!.className)
            assertTrue(it.getBooleanExtra("isFixed", false))
        }
        pick(R.id.item_share_app)!!.let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(AppUtils.getAppStoreLink(app)))
        }
        // Rate starts nothing; it adds a RateAppFragment instead.
        assertNull(pick(R.id.item_rate_app))
        assertTrue(activity.supportFragmentManager.fragments.any { it is RateAppFragment })
        assertEquals(SettingActivity::class.java.name, pick(R.id.item_setting)!!.component!!.className)
        assertEquals(AppUtils.developerPageUrl, pick(R.id.item_my_app)!!.dataString)

        open()
        // With the drawer open, back only closes it; the second back then finishes the activity.
        activity.onBackPressed()
        settle()
        assertFalse(drawer.isDrawerOpen(nav))
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun openWhatsAppLaunchesTheOneInstalledOffersAChooserForSeveralAndToastsWhenNone() {
        toolbar(start(), R.id.item_open_whatsapp)
        // With no chat app installed nothing starts and a toast asks to check the install.
        assertNull(started())
        assertEquals(app.getString(R.string.check_wa_is_installed), ShadowToast.getTextOfLatestToast())

        install("com.whatsapp")
        toolbar(start(), R.id.item_open_whatsapp)
        // A single installed package is launched directly, without a chooser.
        assertEquals("com.whatsapp", started().component!!.packageName)

        install("com.whatsapp.w4b")
        toolbar(start(), R.id.item_open_whatsapp)
        val chooser = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Two installed packages give a chooser of two rows, and clicking row 1 launches
        // com.whatsapp.w4b.
        assertEquals(2, chooser.listView.adapter.count)
        shadowOf(chooser).clickOnItem(1)
        assertEquals("com.whatsapp.w4b", started().component!!.packageName)
    }

    @Test
    fun toolbarHidesRateOnceRatedAndOpensFixedProblems() {
        prefs.edit().putBoolean(RateAppFragment.RATE_APP_KEY, true).commit()
        val activity = start()
        // With the rated key stored before the start, the toolbar hides its rate item.
        assertFalse(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.item_rate_app).isVisible)
        toolbar(activity, R.id.item_fixed_problems)
        started().let {
            assertEquals(AppEnableProFeaturesActivity::class.java.name, it.component!!.className)
            assertTrue(it.getBooleanExtra("isFixed", false))
        }
    }

    /** Opens the rate dialog from the drawer and touches its bar at the given fraction of its width. */
    private fun rate(activity: BrowseStatusFullActivity, fraction: Float) {
        activity.findViewById<NavigationView>(R.id.nav_main).menu.performIdentifierAction(R.id.item_rate_app, 0)
        idle()
        val bar = activity.supportFragmentManager.fragments.last { it is RateAppFragment }.requireView().findViewById<RatingBar>(R.id.like)
        // x lies inside the bar's padding: for a 200 px bar with 10 px padding on each side and
        // fraction 0.3, x = 10 + 180 × 0.3 = 64.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * fraction
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point 10 ms apart make a tap, and the bar sets its rating
        // from where the touch lands, at half its height.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, bar.height / 2f, 0))
        idle()
    }

    @Test
    fun rateDialogSendsHighRatingsToTheStoreAndOffersEmailForLowOnes() {
        val activity = start()
        rate(activity, 0.95f)
        // 0.95 of the width is a high rating: a toast, the store link opened, the rated key stored
        // and the dialog gone.
        assertEquals(app.getString(R.string.please_rate_app), ShadowToast.getTextOfLatestToast())
        assertEquals(AppUtils.getAppStoreLink(app), started().dataString)
        assertTrue(prefs.getBoolean(RateAppFragment.RATE_APP_KEY, false))
        assertFalse(activity.supportFragmentManager.fragments.any { it is RateAppFragment })

        // The key is removed so that the check after the low rating proves that rating stores it
        // too.
        prefs.edit().remove(RateAppFragment.RATE_APP_KEY).commit()
        rate(activity, 0.3f)
        assertTrue(prefs.getBoolean(RateAppFragment.RATE_APP_KEY, false))
        // A low rating shows an alert whose positive button opens a chooser wrapping a send
        // intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        started().let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            assertEquals(Intent.ACTION_SEND, it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        }
        assertFalse(activity.supportFragmentManager.fragments.any { it is RateAppFragment })

        rate(activity, 0.1f)
        val email = ShadowAlertDialog.getLatestAlertDialog()
        // The negative button closes the alert, starts nothing and leaves no rate fragment behind.
        email.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(email.isShowing)
        assertNull(started())
        assertFalse(activity.supportFragmentManager.fragments.any { it is RateAppFragment })
    }
}
