/*
 * Exercises the status actions in the preview sheet and in the multi-select card: save, share,
 * repost and copy, across the tabs of BrowseStatusFullActivity and BrowseStatusDialogActivity.
 * setUp clears the view model's shared lists and the ad singletons, turns ad fill off so actions
 * run at once, and writes two image statuses with different contents. withTextStatus enables the
 * accessibility service and stores a text entry, which the text tab then lists. rows waits for a
 * tab's list from the worker thread, forces a layout and maps each item to its row, and rowOf and
 * mediaView pick one row and its view. Started intents, toasts and files on disk are what the
 * tests check.
 */
package app.main

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.ads.manager.AdManager
import app.statussaver.AppUtils
import app.statussaver.media.StatusMediaViewModel
import app.ui.browse.BrowseFragment
import app.ui.browse.StatusAdapter
import app.ui.status.StatusPreviewFragment
import com.ads.appAds.Ads.AdsController
import com.android.externalstorage.ExternalStorageProvider
import com.dravezo.status_saver.RoomDatabase.AppDatabase
import com.dravezo.status_saver.Service.MyAccessibilityService
import com.dravezo.status_saver.ui.main.BrowseStatusDialogActivity
import com.dravezo.status_saver.ui.main.BrowseStatusFullActivity
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import dao.TextEntry
import f3.AdStandIn
import nl.joery.animatedbottombar.AnimatedBottomBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.util.ReflectionHelpers
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class StatusActionsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The WhatsApp statuses folder the image and video tabs read; tab 1 lists videos and tab 3
     * lists saveFolder, as the tests use them.
     */
    private val statuses = File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")
    private val saveFolder = File(Environment.getExternalStorageDirectory(), AppUtils.downloadFolderPath)
    /**
     * Read once; every write in these tests uses commit, so the value is stored before an activity
     * reads it.
     */
    private val prefs = app.getSharedPreferences("SHARED_NAME", 0)

    @Before
    fun setUp() {
        // The tabs' lists live in the view model's companion: clear what an earlier test left.
        StatusMediaViewModel.getLiveDataArrays().forEach { it.value = null }
        // The ad singletons outlive a test: drop those an earlier test left (an ad it loaded would show here).
        listOf(AdsController::class.java, AdManager::class.java).forEach { ReflectionHelpers.setStaticField(it, "instance", null) }
        // With no ads filled, every action runs straight away instead of waiting behind an
        // interstitial.
        AdStandIn.fillAds = false
        prefs.edit().putBoolean("firstOpen", false).commit()
        Robolectric.setupContentProvider(ExternalStorageProvider::class.java, ExternalStorageProvider.AUTHORITY)
        shadowOf(app).grantPermissions(*AppUtils.getStoragePermissions())
        app.contentResolver.takePersistableUriPermission(
            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia"),
            Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The two files have different text, so a saved copy can be matched to its source by
        // content.
        statuses.mkdirs()
        File(statuses, "a.jpg").writeText("image a")
        File(statuses, "b.jpg").writeText("image b")
    }

    @After
    fun tearDown() {
        AdStandIn.fillAds = true
    }

    /**
     * Works for both activity types; tab 0 is shown at start, so only other tabs are selected
     * through the bottom bar.
     */
    private fun <T : MainActivity> start(type: Class<T>, tab: Int): T {
        val activity = Robolectric.buildActivity(type).setup().get()
        if (tab != 0) activity.findViewById<AnimatedBottomBar>(R.id.tabs).selectTabAt(tab)
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The grid rows of a tab by item, once its list is loaded on the worker thread and laid out. */
    private fun rows(activity: MainActivity, tab: Int): Map<String, View> {
        repeat(100) {
            idle()
            // Uses the tab fragment tagged f plus the tab index, and falls back to the fragment
            // inside frame_layout when no tagged one exists.
            val fragment = (activity.supportFragmentManager.findFragmentByTag("f$tab")
                ?: activity.supportFragmentManager.findFragmentById(R.id.frame_layout)) as BrowseFragment?
            val recycler = fragment?.view?.let { fragment.binding.recyclerView }
            // Non-null items mean the worker thread has delivered the list.
            if (recycler != null && fragment.getAdapter().getItems() != null) {
                // An explicit measure and layout at 1080 by 4000 px makes these short lists attach
                // all their rows as children before they are read.
                recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                recycler.layout(0, 0, 1080, 4000)
                val adapter = fragment.getAdapter()
                // Keeps only MediaViewHolder rows, which leaves out ad and footer rows.
                // toDataIndex turns an adapter position into an index into getItems, so each row
                // is keyed by its item string, a path or a text.
                return (0 until recycler.childCount).map { recycler.getChildAt(it) }
                    .filter { recycler.getChildViewHolder(it) is StatusAdapter.MediaViewHolder }
                    .associateBy { adapter.getItems()!![adapter.toDataIndex(recycler.getChildViewHolder(it).bindingAdapterPosition)] }
            }
            // Real sleep lets the loader thread progress between idles; 100 rounds cap the wait.
            Thread.sleep(20)
        }
        throw AssertionError("tab $tab not loaded")
    }

    /**
     * Picks the first row whose item ends with end; first throws NoSuchElementException when no
     * row matches.
     */
    private fun rowOf(activity: MainActivity, tab: Int, end: String) = rows(activity, tab).entries.first { it.key.endsWith(end) }.value

    /** The image or text view StatusAdapter puts in the row. */
    private fun mediaView(row: View) = row.findViewById<ViewGroup>(R.id.layout_container).getChildAt(0)

    /**
     * idle first commits the pending fragment transaction started by the tap; last() picks the
     * newest preview when more than one exists.
     */
    private fun preview(activity: MainActivity): View {
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<StatusPreviewFragment>().last().requireView()
    }

    /**
     * The enabled-services list holds an info whose hidden resolve info names this app's
     * MyAccessibilityService, so the service reads as on. Clearing AppDatabase's instance makes
     * the database open again for this test's application. The insert runs on its own thread and
     * is joined, so the row exists before the next activity starts.
     */
    private fun withTextStatus(text: String) {
        val info = AccessibilityServiceInfo()
        ReflectionHelpers.setField(info, "mResolveInfo", ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = app.packageName; name = MyAccessibilityService::class.java.name }
        })
        shadowOf(app.getSystemService(AccessibilityManager::class.java)).setEnabledAccessibilityServiceList(listOf(info))
        ReflectionHelpers.setStaticField(AppDatabase::class.java, "instance", null)
        thread { AppDatabase.getInstance(app).getDao().insert(TextEntry(text = text, time = System.currentTimeMillis())) }.join()
    }

    /**
     * Pops the next intent the activity started; null when there is none.
     */
    private fun started(activity: MainActivity) = shadowOf(activity).nextStartedActivity

    @Test
    fun tapOpensThePreviewAndSaveStoresTheStatus() {
        val activity = start(BrowseStatusFullActivity::class.java, 0)
        mediaView(rowOf(activity, 0, "b.jpg")).performClick()
        val sheet = preview(activity)
        assertTrue(sheet.findViewById<View>(R.id.imageView) is ImageView)

        sheet.findViewById<View>(R.id.btn_save).performClick()
        // Saved copies take the "(S-status saver) " prefix before the source name and keep its
        // bytes.
        assertEquals("image b", File(saveFolder, "(S-status saver) b.jpg").readText())
        assertEquals(app.getString(R.string.successful_save), ShadowToast.getTextOfLatestToast())

        // With its source gone, the same save must fail and show error_save.
        File(statuses, "b.jpg").delete()
        sheet.findViewById<View>(R.id.btn_save).performClick()
        assertEquals(app.getString(R.string.error_save), ShadowToast.getTextOfLatestToast())

        // A video written after the activity started is expected in tab 1's list once that tab is
        // selected.
        File(statuses, "v.mp4").writeText("video")
        activity.findViewById<AnimatedBottomBar>(R.id.tabs).selectTabAt(1)
        mediaView(rowOf(activity, 1, "v.mp4")).performClick()
        assertNotNull(preview(activity).findViewById<VideoView>(R.id.videoView))
    }

    @Test
    fun shareSendsTheFileThroughTheProviderOrTheText() {
        saveFolder.mkdirs()
        val saved = File(saveFolder, "s.jpg").apply { writeText("saved") }
        // Tab 3 lists saveFolder, so s.jpg appears there.
        var activity = start(BrowseStatusFullActivity::class.java, 3)
        rowOf(activity, 3, "s.jpg").findViewById<View>(R.id.btn_share).performClick()
        var sent = started(activity)
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("image/jpg", sent.type)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${app.packageName}.provider", uri.authority)
        // Reading the shared URI back through the resolver shows the provider serves the saved
        // file's bytes.
        assertEquals("saved", app.contentResolver.openInputStream(uri)!!.reader().readText())

        withTextStatus("hello")
        // A new activity is started so the text tab loads after withTextStatus has stored the
        // entry.
        activity = start(BrowseStatusFullActivity::class.java, 2)
        mediaView(rowOf(activity, 2, "hello")).performClick()
        preview(activity).findViewById<View>(R.id.btn_share).performClick()
        sent = started(activity)
        assertEquals("text/plain", sent.type)
        assertEquals("hello", sent.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun repostSendsToWhatsAppOrShowsTheError() {
        val activity = start(BrowseStatusFullActivity::class.java, 0)
        mediaView(rowOf(activity, 0, "a.jpg")).performClick()
        val sheet = preview(activity)
        sheet.findViewById<View>(R.id.btn_repost).performClick()
        val sent = started(activity)
        assertEquals("com.whatsapp", sent.`package`)
        assertEquals("image/jpg", sent.type)
        // The stream is a document URI whose path is percent-encoded, so the file name follows
        // %2F.
        assertTrue(sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith("%2Fa.jpg"))

        // With checkActivities on, Robolectric makes startActivity throw when no activity
        // resolves, which takes the repost down its error path.
        shadowOf(app).checkActivities(true)
        sheet.findViewById<View>(R.id.btn_repost).performClick()
        assertEquals(app.getString(R.string.error_repost), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun copyPutsTheTextOnTheClipboardAndClosesOnlyDialogModeWhenAsked() {
        withTextStatus("copied text")
        // Turns on the preference at AppUtils.actionKeys[3]; with it set, a copy must leave the
        // full activity open and finish the dialog activity.
        prefs.edit().putBoolean(AppUtils.actionKeys[3], true).commit()
        val full = start(BrowseStatusFullActivity::class.java, 2)
        mediaView(rowOf(full, 2, "copied text")).performClick()
        preview(full).findViewById<View>(R.id.copy).performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("copied text", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(app.getString(R.string.copy_done), ShadowToast.getTextOfLatestToast())
        assertFalse(full.isFinishing)

        val dialog = start(BrowseStatusDialogActivity::class.java, 2)
        mediaView(rowOf(dialog, 2, "copied text")).performClick()
        preview(dialog).findViewById<View>(R.id.copy).performClick()
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun textSaveGoesToTheClipboardAppOrOffersIt() {
        withTextStatus("note")
        val activity = start(BrowseStatusFullActivity::class.java, 2)
        mediaView(rowOf(activity, 2, "note")).performClick()
        val sheet = preview(activity)
        sheet.findViewById<View>(R.id.btn_save).performClick()
        val sent = started(activity)
        // The text is sent straight to this clipboard app's package while starting it succeeds.
        assertEquals("com.example.clipboard", sent.`package`)
        assertEquals("note", sent.getStringExtra(Intent.EXTRA_TEXT))

        // Once no activity resolves, the same save shows the offer dialog instead.
        shadowOf(app).checkActivities(true)
        sheet.findViewById<View>(R.id.btn_save).performClick()
        idle()
        // The preview is itself a DialogFragment, so the offer is the first DialogFragment that is
        // not a preview.
        val offer = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .first { it !is StatusPreviewFragment }.requireView()
        assertEquals(app.getString(R.string.download_clipz), offer.findViewById<TextView>(R.id.btn_cancel).text)
        // Turned off again so the link opened from the offer is recorded rather than thrown.
        shadowOf(app).checkActivities(false)
        offer.findViewById<View>(R.id.text).performClick()
        assertEquals(Uri.parse(AppUtils.clipboardAppUrl), started(activity).data)

        // A long press selects a text as it does a picture.
        assertTrue(mediaView(rowOf(activity, 2, "note")).performLongClick())
        // A selected row shows its checkbox, checked.
        assertTrue(rowOf(activity, 2, "note").findViewById<CheckBox>(R.id.select).run { isShown && isChecked })
    }

    @Test
    fun bulkSaveSavesEverySelectedItemAndListsTheFailure() {
        val activity = start(BrowseStatusFullActivity::class.java, 0)
        // The map is taken once; rowOf below queries the rows again, since selection may rebind
        // them.
        val rows = rows(activity, 0)
        assertTrue(mediaView(rows.entries.first { it.key.endsWith("a.jpg") }.value).performLongClick())
        val card = activity.findViewById<View>(R.id.main_card_btns_ops)
        assertTrue(card.isVisible)
        // Checking the box directly adds b to the selection; its file is then deleted so b's save
        // fails.
        rowOf(activity, 0, "b.jpg").findViewById<CheckBox>(R.id.select).apply { assertTrue(isShown) }.isChecked = true
        File(statuses, "b.jpg").delete()

        card.findViewById<View>(R.id.btn_save).performClick()
        // The summary numbers the items in order with each result: a first and saved, b second and
        // failed.
        assertEquals("1 - ${app.getString(R.string.successful_save)}\n2 - ${app.getString(R.string.error_save)}\n",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals("image a", File(saveFolder, "(S-status saver) a.jpg").readText())
        // Once the summary has shown, saveLog is expected to be empty and saveCount to be 1.
        assertEquals("" to 1, activity.saveLog to activity.saveCount)
        // The run ends the selection: the card and each row's select overlay are hidden.
        assertFalse(card.isVisible)
        assertFalse(rowOf(activity, 0, "a.jpg").findViewById<View>(R.id.card_select).isVisible)
    }

    @Test
    fun selectionSharesAndRepostsAllSelectedAndBackLeavesItFirst() {
        val activity = start(BrowseStatusFullActivity::class.java, 0)
        val card = activity.findViewById<View>(R.id.main_card_btns_ops)
        // Each card action ends the selection, so both items are selected again before every step.
        fun selectBoth() {
            mediaView(rowOf(activity, 0, "a.jpg")).performLongClick()
            rowOf(activity, 0, "b.jpg").findViewById<CheckBox>(R.id.select).isChecked = true
        }
        selectBoth()
        card.findViewById<View>(R.id.btn_share).performClick()
        var sent = started(activity)
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        // Sorted because the test does not rely on the order of the stream URIs.
        assertEquals(listOf("a.jpg", "b.jpg"),
            sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { it.toString().substringAfterLast("%2F") }.sorted())
        // A plain share names no package, so the chooser stays open to any app.
        assertNull(sent.`package`)

        selectBoth()
        card.findViewById<View>(R.id.btn_repost).performClick()
        sent = started(activity)
        assertEquals("com.whatsapp", sent.`package`)
        assertEquals(2, sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)

        selectBoth()
        // The first back press only clears the selection; the second finishes the activity.
        activity.onBackPressed()
        assertFalse(card.isVisible)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
