package app.main

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.statussaver.AppUtils
import app.statussaver.media.StatusMediaViewModel
import app.ui.browse.BrowseFragment
import com.android.externalstorage.ExternalStorageProvider
import com.dravezo.status_saver.RoomDatabase.AppDatabase
import com.dravezo.status_saver.Service.MyAccessibilityService
import com.dravezo.status_saver.ui.AppIntroActivity
import com.dravezo.status_saver.ui.SettingActivity
import com.dravezo.status_saver.ui.main.BrowseStatusFullActivity
import dao.TextEntry
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import nl.joery.animatedbottombar.AnimatedBottomBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class BrowseTabsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val root = Environment.getExternalStorageDirectory()

    @Before
    fun setUp() {
        // The tabs' lists live in the view model's companion: clear what an earlier test left.
        StatusMediaViewModel.getLiveDataArrays().forEach { it.value = null }
        app.getSharedPreferences("SHARED_NAME", 0).edit().putBoolean("firstOpen", false).commit()
        Robolectric.setupContentProvider(ExternalStorageProvider::class.java, ExternalStorageProvider.AUTHORITY)
    }

    private fun status(dir: String, name: String, time: Long) =
        File(root, dir).run { mkdirs(); File(this, name).apply { writeText(name); setLastModified(time) } }

    private fun launch() = Robolectric.buildActivity(BrowseStatusFullActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

    private fun start() = launch().get()

    /** Runs posted work until the tab's fragment shows a list (the loading runs on a worker thread). */
    private fun itemsOf(activity: MainActivity, tab: Int, until: (List<String>) -> Boolean = { true }): List<String>? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val items = fragmentOf(activity, tab)?.let { it.view?.let { _ -> it.getAdapter().getItems() } }
            if (items != null && until(items)) return items
            Thread.sleep(20)
        }
        return null
    }

    private fun fragmentOf(activity: MainActivity, tab: Int) = activity.supportFragmentManager.findFragmentByTag("f$tab") as BrowseFragment?

    @Test
    fun mediaTabsListBothStatusFoldersThroughTheProvider() {
        shadowOf(app).grantPermissions(*AppUtils.getStoragePermissions())
        val wa = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
        val w4b = "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
        status(wa, "a.jpg", 1_000_000)
        status(wa, "b.jpg", 3_000_000)
        status(wa, "v.mp4", 2_000_000)
        status(wa, "note.txt", 4_000_000)
        status(w4b, "c.jpg", 2_000_000)
        app.contentResolver.takePersistableUriPermission(
            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia"),
            Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val activity = start()
        val images = itemsOf(activity, 0)!!
        assertEquals(setOf("b.jpg", "c.jpg", "a.jpg"), images.map { it.substringAfterLast("%2F") }.toSet())

        // Pull-to-refresh (the listener the tab's SwipeRefreshLayout calls) reloads; a missing folder adds nothing.
        File(root, w4b).deleteRecursively()
        status(wa, "d.jpg", 5_000_000)
        fragmentOf(activity, 0)!!.binding.swapRefresh.isRefreshing = true
        activity.onRefresh()
        val reloaded = itemsOf(activity, 0) { it.size != 3 || "c.jpg" !in it.joinToString() }!!
        assertEquals(setOf("d.jpg", "b.jpg", "a.jpg"), reloaded.map { it.substringAfterLast("%2F") }.toSet())
        assertFalse(fragmentOf(activity, 0)!!.binding.swapRefresh.isRefreshing)

        activity.findViewById<AnimatedBottomBar>(R.id.tabs).selectTabAt(1)
        assertEquals(listOf("v.mp4"), itemsOf(activity, 1)!!.map { it.substringAfterLast("%2F") })

        // A tab whose view is made again lists into the new view.
        val tab = fragmentOf(activity, 1)!!
        activity.supportFragmentManager.run { beginTransaction().detach(tab).commitNow(); beginTransaction().attach(tab).commitNow() }
        assertEquals(listOf("v.mp4"), itemsOf(activity, 1)!!.map { it.substringAfterLast("%2F") })
        assertSame(tab.getAdapter(), tab.requireView().findViewById<RecyclerView>(R.id.recycler_view_container).adapter)
    }

    @Test
    fun savedTabListsTheSaveFolderNewestFirst() {
        shadowOf(app).grantPermissions(*AppUtils.getStoragePermissions())
        // 97 files: with the ad rows mixed in for free users, the last one used to fall off the grid.
        val names = (1..97).map { if (it % 2 == 0) "(S-status saver) $it.jpg" else "$it.mp4" }
        names.forEachIndexed { i, name -> status(AppUtils.downloadFolderPath, name, 1_000_000L * (i + 1)) }
        status(AppUtils.downloadFolderPath, "notes.txt", 1_000L)
        val activity = start()
        activity.findViewById<AnimatedBottomBar>(R.id.tabs).selectTabAt(3)
        val saved = itemsOf(activity, 3)!!
        assertEquals(names.reversed(), saved.map { File(it).name })

        val adapter = fragmentOf(activity, 3)!!.getAdapter()
        val shown = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 0 }.map { saved[adapter.toDataIndex(it)] }
        assertEquals(saved, shown)
    }

    @Test
    fun textsTabShowsTheLastDaysTextsAndDeletesOlderOnes() {
        enableAccessibilityService()
        ReflectionHelpers.setStaticField(AppDatabase::class.java, "instance", null)
        val dao = AppDatabase.getInstance(app).getDao()
        val now = System.currentTimeMillis()
        thread {
            dao.insert(TextEntry(text = "two days ago", time = now - TimeUnit.DAYS.toMillis(2)))
            dao.insert(TextEntry(text = "first", time = now - 60_000))
            dao.insert(TextEntry(text = "second", time = now - 1_000))
        }.join()
        val activity = start()
        activity.findViewById<AnimatedBottomBar>(R.id.tabs).selectTabAt(2)
        assertEquals(listOf("second", "first"), itemsOf(activity, 2))
        var left: List<String>? = null
        thread { left = dao.allEntries }.join()
        assertEquals(listOf("second", "first"), left)
    }

    private fun enableAccessibilityService() {
        val info = AccessibilityServiceInfo()
        ReflectionHelpers.setField(info, "mResolveInfo", ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = app.packageName; name = MyAccessibilityService::class.java.name }
        })
        shadowOf(app.getSystemService(AccessibilityManager::class.java)).setEnabledAccessibilityServiceList(listOf(info))
    }

    /** The hint a tab shows instead of its list, and where its button leads. */
    private fun hintOf(activity: MainActivity, tab: Int): View {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            val hint = activity.supportFragmentManager.findFragmentByTag("f$tab")?.view?.findViewById<View>(R.id.container)
            if (hint?.visibility == View.VISIBLE) return hint
        }
        throw AssertionError("no hint on tab $tab")
    }

    @Test
    fun permissionHintsAskForWhatIsMissing() {
        val controller = launch()
        var activity: MainActivity = controller.get()
        var hint = hintOf(activity, 0)
        assertEquals(app.getString(R.string.give_storage_permission), hint.findViewById<TextView>(R.id.description).text)
        hint.findViewById<View>(R.id.btn_permission).performClick()
        val intro = shadowOf(activity).nextStartedActivity
        assertEquals(AppIntroActivity::class.java.name, intro.component!!.className)
        assertFalse(intro.getBooleanExtra(AppUtils.keyReadTutorial, true))
        // Back from the intro still without permission: one hint, not one per resume.
        controller.pause().stop().restart().start().resume()
        assertEquals(1, (hintOf(activity, 0) as ViewGroup).childCount)

        // Storage granted but no folder grant: the button asks for the folder; here no picker exists.
        shadowOf(app).grantPermissions(*AppUtils.getStoragePermissions())
        activity = start()
        hint = hintOf(activity, 0)
        assertEquals(app.getString(R.string.give_storage_permission_new_android), hint.findViewById<TextView>(R.id.description).text)
        hint.findViewById<View>(R.id.btn_permission).performClick()
        assertEquals(app.getString(R.string.google_file_not_installed), ShadowToast.getTextOfLatestToast())

        // Texts tab without the accessibility service: the button opens Settings.
        activity.findViewById<AnimatedBottomBar>(R.id.tabs).selectTabAt(2)
        hint = hintOf(activity, 2)
        assertEquals(app.getString(R.string.give_accessbility_permission), hint.findViewById<TextView>(R.id.description).text)
        hint.findViewById<View>(R.id.btn_permission).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
