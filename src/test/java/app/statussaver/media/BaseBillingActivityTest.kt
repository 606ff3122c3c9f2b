/*
 * Covers the remove-ads purchase dialog, opened from the navigation drawer of
 * BrowseStatusFullActivity or from an item in SettingActivity. BillingStandIn plays the store:
 * completePurchase finishes a purchase, setOnSale(false) empties the product list, and reset in
 * tearDown restores it. After each step the tests check MyApplication.isEnabled, the purchase
 * item's visibility and whether AdsController has an interstitial ready. productLine polls because
 * the product query answers on a worker thread.
 */
package app.statussaver.media

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ads.manager.AdManager
import app.dialogs.BillingDialog
import com.android.billingclient.api.BillingStandIn
import com.ads.appAds.Ads.AdsController
import com.dravezo.status_saver.MyApplication
import com.dravezo.status_saver.ui.SettingActivity
import com.dravezo.status_saver.ui.main.BrowseStatusFullActivity
import com.google.android.material.navigation.NavigationView
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseBillingActivityTest {
    /**
     * A getter, so each read returns the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The ad manager is app-wide; drop the one left by an earlier test.
        AdManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AdsController.setInterstitialShowing(false)
        app.getSharedPreferences("SHARED_NAME", 0).edit().putBoolean("firstOpen", false).commit()
    }

    @After
    fun tearDown() = BillingStandIn.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for the dialog's product line (the query answers through a worker thread). */
    private fun productLine(activity: BaseBillingActivity): TextView {
        repeat(200) {
            idle()
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BillingDialog>().firstOrNull()
            val text = dialog?.view?.findViewById<TextView>(R.id.text_blanc)
            if (text != null && text.text.startsWith("$")) return text
            Thread.sleep(20)
        }
        throw AssertionError("no product shown")
    }

    /**
     * Null once the dialog has been dismissed or was never opened.
     */
    private fun billingDialog(activity: BaseBillingActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<BillingDialog>().firstOrNull()

    private fun buyFromDrawer(activity: BrowseStatusFullActivity) {
        // Runs the drawer's purchase menu item directly, as a tap on it would.
        activity.findViewById<NavigationView>(R.id.nav_main).menu.performIdentifierAction(R.id.in_app_purchasing, 0)
        val line = productLine(activity)
        assertEquals("$1.99 Remove ads", line.text.toString())
        (line.parent as View).performClick()
        idle()
    }

    @Test
    fun unpaidPurchaseFlowKeepsAds() {
        val activity = Robolectric.buildActivity(BrowseStatusFullActivity::class.java).setup().get()
        idle()
        buyFromDrawer(activity)
        assertTrue(MyApplication.isEnabled(app))
        assertTrue(billingDialog(activity)!!.isVisible)
        assertTrue(activity.findViewById<NavigationView>(R.id.nav_main).menu.findItem(R.id.in_app_purchasing).isVisible)
        // The controller as the activity asks for it: an interstitial stays ready.
        assertTrue(AdsController.getInstance(activity, MyApplication.isEnabled(app)).isAdReady())
    }

    @Test
    fun testCompletedPurchaseRemovesAdsAndThePurchaseItem() {
        val controller = Robolectric.buildActivity(BrowseStatusFullActivity::class.java).setup()
        val activity = controller.get()
        idle()
        buyFromDrawer(activity)
        // Completing the purchase of s_remove_ads turns ads off and dismisses the dialog.
        BillingStandIn.completePurchase("s_remove_ads")
        idle()
        assertFalse(MyApplication.isEnabled(app))
        assertNull(billingDialog(activity))
        // The test expects the controller to hold a new activity instance after the purchase, with
        // the purchase item hidden in its drawer and no interstitial ready.
        val recreated = controller.get()
        assertNotSame(activity, recreated)
        assertFalse(recreated.findViewById<NavigationView>(R.id.nav_main).menu.findItem(R.id.in_app_purchasing).isVisible)
        assertFalse(AdsController.getInstance(recreated, MyApplication.isEnabled(app)).isAdReady())
    }

    @Test
    fun settingsItemOpensTheDialog() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle()
        activity.findViewById<View>(R.id.in_app_purchasing).performClick()
        assertEquals("$1.99 Remove ads", productLine(activity).text.toString())
    }

    @Test
    fun anOwnedPurchaseFoundAtConnectionRemovesAds() {
        // The first activity only serves to record an owned purchase with the store.
        Robolectric.buildActivity(SettingActivity::class.java).setup()
        idle()
        BillingStandIn.completePurchase("s_remove_ads")
        idle()
        // The app's data cleared: the flags say free until the store is asked again.
        app.getSharedPreferences("SHARED_NAME", 0).edit().clear().commit()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle()
        assertFalse(MyApplication.isEnabled(app))
        // With the owned purchase found, the settings item is gone rather than just hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.in_app_purchasing).visibility)
    }

    @Test
    fun anEmptyProductListShowsTheError() {
        // With nothing on sale, the product query returns an empty list.
        BillingStandIn.setOnSale(false)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle()
        activity.findViewById<View>(R.id.in_app_purchasing).performClick()
        // Idles only while no toast exists; after one appears the remaining rounds do nothing.
        repeat(200) { if (ShadowToast.getTextOfLatestToast() == null) { idle(); Thread.sleep(20) } }
        assertEquals(app.getString(R.string.error_not_spicfical), ShadowToast.getTextOfLatestToast())
    }
}
