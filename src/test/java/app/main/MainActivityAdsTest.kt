/*
 * Drives the interstitial ad that gates status actions in BrowseStatusFullActivity under
 * Robolectric. A single status file gives the first tab's grid one item, after its ad row. Each
 * test resets the app-wide ad manager and the interstitial flag, seeds storage and the
 * Android/media tree grant, then starts the activity and clicks share buttons. Started intents are
 * drained into shares after each click, so the list's size shows whether an action has run yet.
 * adDialog and closeAd find and dismiss the full-screen ad, and tearDown puts back
 * AdStandIn.fillAds and BillingStandIn because both keep state past a test.
 */
package app.main

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.manager.AdManager
import app.statussaver.AppUtils
import app.ui.browse.BrowseFragment
import com.android.billingclient.api.BillingStandIn
import com.android.externalstorage.ExternalStorageProvider
import com.ads.appAds.Ads.AdsController
import com.dravezo.status_saver.ui.main.BrowseStatusFullActivity
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityAdsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read asks the application again; the counter assertions read
     * AppUtils.keyCounter from this file.
     */
    private val prefs get() = app.getSharedPreferences("SHARED_NAME", 0)

    @Before
    fun setUp() {
        // The ad manager is app-wide; drop the one (and its loaded ad) left by an earlier test.
        AdManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Called on the class, so the flag is static and a test that ended with an ad open would
        // otherwise start with one still marked showing.
        AdsController.setInterstitialShowing(false)
        // Every test file here sets firstOpen false before an activity starts.
        prefs.edit().putBoolean("firstOpen", false).apply()
        // Registers the external-storage documents provider under its authority so the tree URI
        // granted below resolves to a real provider.
        Robolectric.setupContentProvider(ExternalStorageProvider::class.java, ExternalStorageProvider.AUTHORITY)
        shadowOf(app).grantPermissions(*AppUtils.getStoragePermissions())
        // One status file only: the grid then holds the ad row at position 0 and this item at row
        // 1, the default row of share.
        File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses/a.jpg")
            .apply { parentFile!!.mkdirs() }.writeText("a")
        // The tree is primary:Android/media, which contains the WhatsApp statuses folder written
        // above.
        app.contentResolver.takePersistableUriPermission(
            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia"),
            Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @After
    fun tearDown() {
        // Tests may turn fillAds off; putting it back here keeps later tests from inheriting an
        // empty ad fill.
        f3.AdStandIn.fillAds = true
        BillingStandIn.reset()
    }

    /**
     * Runs everything already queued on the paused main looper without moving its clock, so
     * delayed posts stay pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start and resume before the looper is drained.
     */
    private fun start() = Robolectric.buildActivity(BrowseStatusFullActivity::class.java).setup().get().also { idle() }

    /**
     * Null until the fragment tagged f0 exists and has a view, which lets shareButton keep polling
     * instead of failing.
     */
    private fun grid(activity: BrowseStatusFullActivity) =
        (activity.supportFragmentManager.findFragmentByTag("f0") as BrowseFragment?)?.view?.findViewById<RecyclerView>(R.id.recycler_view_container)

    /** The share button of the status in the first tab's grid (row 1 after the ad row, or row 0); the list loads on a worker thread. */
    private fun shareButton(activity: BrowseStatusFullActivity, row: Int): View {
        // At most 100 rounds: each moves the main looper's clock 50 ms so delayed posts fire, then
        // sleeps 20 ms of real time so the worker thread can finish the list.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Returns as soon as the holder at that adapter position is bound; before that any
            // link in the chain is null and the loop goes on.
            grid(activity)?.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<View>(R.id.btn_share)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no status in the grid")
    }

    /**
     * JUnit builds a new test instance for each test, so this list starts empty in every test and
     * grows across the shares within one.
     */
    private val shares = ArrayList<Intent>()

    /** Shares the status and collects the share intents started so far. */
    private fun share(activity: BrowseStatusFullActivity, row: Int = 1) {
        shareButton(activity, row).performClick()
        idle()
        collect()
    }

    /**
     * Pops started intents until the shadow returns null, where the elvis operator leaves the
     * function; each intent is collected only once.
     */
    private fun collect() { while (true) shares.add(shadowOf(app).nextStartedActivity ?: return) }

    /** The stand-in's full-screen ad: a plain Dialog (not a DialogFragment's) showing its Close button. */
    private fun adDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.javaClass == android.app.Dialog::class.java && it.isShowing }

    @Test
    fun sixthActionShowsTheAdAndRunsTheActionOnceItIsClosed() {
        val activity = start()
        // Five shares with no ad: each runs at once and adds one intent.
        repeat(5) { share(activity) }
        assertEquals(5, shares.size)
        assertEquals(null, adDialog())

        // The sixth share puts up the ad instead of running, so shares stays at 5 until the ad is
        // closed.
        share(activity)
        val ad = adDialog()!!
        assertEquals(5, shares.size)
        // The held share starts only after the ad closes, so collect must run again to see it.
        closeAd(ad)
        collect()
        assertFalse(ad.isShowing)
        assertEquals(6, shares.size)
        assertEquals(Intent.ACTION_SEND, shares.last().action)
        // After six shares the stored counter is expected to read 7.
        assertEquals(7L, prefs.getLong(AppUtils.keyCounter, 0))
    }

    @Test
    fun selectionCardButtonShowsTheReadyAdFirstAndActsWhenItCloses() {
        val activity = start()
        // Used only to wait until the grid has loaded row 1; the returned button is not needed.
        shareButton(activity, 1)
        // The status's media view (StatusAdapter's id for it): a long press starts the selection.
        grid(activity)!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(1050222002).performLongClick()
        idle()
        val card = activity.findViewById<View>(R.id.main_card_btns_ops)
        assertTrue(card.isShown)
        card.findViewById<View>(R.id.btn_share).performClick()
        idle()
        collect()
        // Here the ad is ready and shows before the very first card action, so nothing has started
        // yet.
        assertEquals(0, shares.size)
        closeAd(adDialog()!!)
        collect()
        assertEquals(listOf(Intent.ACTION_SEND_MULTIPLE), shares.map { it.action })
        // Once the action has run, the selection is expected to end and the card to be hidden.
        assertFalse(card.isShown)
    }

    /**
     * Clicks the second child of the ad layout's root, which is the Close button in this dialog's
     * layout; idle then lets the closing callbacks run.
     */
    private fun closeAd(ad: android.app.Dialog) {
        (ad.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        idle()
    }

    @Test
    fun withNoAdReadyTheActionRunsAtOnceAndTheCounterIsPutBack() {
        // With fillAds false no ad is loaded, so the gate has nothing to show.
        f3.AdStandIn.fillAds = false
        // Presetting the counter to 6 puts this share at the point where an ad would be due; the
        // test expects the share to run at once and the counter to be back at 6 afterwards.
        prefs.edit().putLong(AppUtils.keyCounter, 6).apply()
        val activity = start()
        share(activity)
        assertEquals(1, shares.size)
        assertEquals(null, adDialog())
        assertEquals(6L, prefs.getLong(AppUtils.keyCounter, 0))
    }
}
