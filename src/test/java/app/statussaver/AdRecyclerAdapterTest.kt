/*
 * Checks the ad rows of the first tab's grid in BrowseStatusFullActivity: a native ad in the first
 * row and a house ad, read from a JSON file in the app's files folder, in the footer. setUp clears
 * three app-wide helper singletons, grants storage, writes five statuses and writes the house ad
 * file. grid starts the activity and returns its recycler, and row polls until the row at a
 * position has content. The second test turns ad fill off so that house ads fill every ad row in
 * place of native ads.
 */
package app.statussaver

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.config.AdViewHelper
import app.ads.config.FirebaseHelper
import app.ads.manager.AdManager
import app.ui.browse.BrowseFragment
import com.android.externalstorage.ExternalStorageProvider
import com.dravezo.status_saver.ui.main.BrowseStatusFullActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdRecyclerAdapterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val statuses = File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")

    @Before
    fun setUp() {
        // App-wide helpers: drop those bound to an earlier test's application.
        listOf(FirebaseHelper::class.java, AdViewHelper::class.java, AdManager::class.java).forEach {
            // Each class keeps a static instance field, so reflection clears it before the new
            // application exists.
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        app.getSharedPreferences("SHARED_NAME", 0).edit().putBoolean("firstOpen", false).commit()
        Robolectric.setupContentProvider(ExternalStorageProvider::class.java, ExternalStorageProvider.AUTHORITY)
        shadowOf(app).grantPermissions(*AppUtils.getStoragePermissions())
        // Five statuses give the grid five item rows between the ad row and the footer.
        statuses.run {
            mkdirs()
            (1..5).forEach { File(this, "$it.jpg").writeText("$it") }
        }
        app.contentResolver.takePersistableUriPermission(
            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia"),
            Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The house ad under key 4 supplies the headline, call-to-action text and link that the
        // footer is expected to show.
        File(app.filesDir, "firestore/ads/en.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"4": {"nameApp": "House app", "decApp": "Try it", "urlApp": "https://example.com/house", "btnOpText": "Get"}}""")
    }

    /** Runs posted work (the list loads on a worker thread) until the row at position is bound into its container. */
    private fun row(recycler: RecyclerView, position: Int): ViewGroup {
        // Polls up to 100 times: it advances the main looper 50 ms, scrolls the position into view
        // so a holder is bound, and returns the holder's first child only once that child has
        // content.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            recycler.scrollToPosition(position)
            val container = (recycler.findViewHolderForAdapterPosition(position)?.itemView as ViewGroup?)?.getChildAt(0) as ViewGroup?
            if (container != null && container.childCount > 0) return container
            Thread.sleep(20)
        }
        throw AssertionError("row $position never filled")
    }

    private fun grid(): RecyclerView {
        val activity = Robolectric.buildActivity(BrowseStatusFullActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Grabbed before the list loads; row keeps idling until the rows appear.
        return (activity.supportFragmentManager.findFragmentByTag("f0") as BrowseFragment).binding.recyclerView
    }

    @Test
    fun gridShowsTheNativeAdFirstAndAHouseAdInTheFooter() {
        val recycler = grid()
        // five statuses: ad row, five items, footer
        val native = row(recycler, 0).getChildAt(0) as NativeAdView
        assertEquals("Test ad", (native.headlineView as TextView).text)
        // 1 ad row plus 5 items plus 1 footer makes 7.
        assertEquals(7, recycler.adapter!!.itemCount)

        val footer = row(recycler, 6)
        assertEquals("House app", footer.findViewById<TextView>(R.id.ad_headline).text)
        val button = footer.findViewById<TextView>(R.id.ad_call_to_action)
        assertEquals("Get", button.text)
        // The call-to-action button opens urlApp in an ACTION_VIEW intent.
        button.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/house", opened.dataString)
        assertTrue(footer.visibility == android.view.View.VISIBLE)
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun failedNativeLoadShowsAHouseAdInstead() {
        // This class has no tearDown, so the finally block puts fillAds back even when an
        // assertion fails.
        f3.AdStandIn.fillAds = false
        try {
            // On a tall screen two ad rows ask while the house ads load: each is filled once they arrive.
            (6..20).forEach { File(statuses, "$it.jpg").writeText("$it") }
            val recycler = grid()
            assertEquals("House app", row(recycler, 0).findViewById<TextView>(R.id.ad_headline).text)
            assertEquals("House app", row(recycler, 7).findViewById<TextView>(R.id.ad_headline).text)
        } finally {
            f3.AdStandIn.fillAds = true
        }
    }
}
