/*
 * Robolectric tests for the status browser shown as a dialog and as a floating window. The dialog
 * test prepares storage first: permissions granted, the external-storage documents provider
 * registered, a status image in the .Statuses folder under Android/media with a persisted read
 * grant on that tree, and a saved file in the app's download folder. It then checks that the first
 * tab lists the status, that the fourth tab lists the saved file and that the open button leaves
 * for the full app. itemsOf polls framed, which idles the main looper on each round, because the
 * lists are loaded on a worker thread.
 */
package com.dravezo.status_saver.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.statussaver.AppUtils
import app.statussaver.media.StatusMediaViewModel
import app.ui.browse.BrowseFragment
import com.android.externalstorage.ExternalStorageProvider
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import nl.joery.animatedbottombar.AnimatedBottomBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BrowseStatusDialogActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun framed(activity: BrowseStatusDialogActivity): BrowseFragment {
        // Idling first lets pending fragment transactions put the selected tab's fragment into the
        // frame; the cast fails if the frame holds another kind of fragment.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.frame_layout) as BrowseFragment
    }

    /** Runs posted work until the framed tab shows a list (the loading runs on a worker thread). */
    private fun itemsOf(activity: BrowseStatusDialogActivity): List<String>? {
        // Up to 100 rounds of 20 ms, about two seconds, before giving up with null; each round
        // idles so that results posted back by the worker are delivered.
        repeat(100) {
            framed(activity).getAdapter().getItems()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun dialogModeShowsTheSelectedTabInItsFrameAndOpensTheFullApp() {
        // The tabs' lists live in the view model's companion: clear what an earlier test left.
        StatusMediaViewModel.getLiveDataArrays().forEach { it.value = null }
        app.getSharedPreferences("SHARED_NAME", 0).edit().putBoolean("firstOpen", false).commit()
        shadowOf(app).grantPermissions(*AppUtils.getStoragePermissions())
        // The documents provider and the persisted grant on the tree holding the media folder let
        // the statuses be read through content URIs.
        Robolectric.setupContentProvider(ExternalStorageProvider::class.java, ExternalStorageProvider.AUTHORITY)
        val root = Environment.getExternalStorageDirectory()
        File(root, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses").run { mkdirs(); File(this, "a.jpg").writeText("a") }
        app.contentResolver.takePersistableUriPermission(
            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia"),
            Intent.FLAG_GRANT_READ_URI_PERMISSION)
        File(root, AppUtils.downloadFolderPath).run { mkdirs(); File(this, "s.jpg").writeText("s") }
        val activity = Robolectric.buildActivity(BrowseStatusDialogActivity::class.java).setup().get()

        // The Images tab lists its statuses without a tap.
        assertEquals(listOf("a.jpg"), itemsOf(activity)!!.map { it.substringAfterLast("%2F") })

        activity.findViewById<AnimatedBottomBar>(R.id.tabs).selectTabAt(3)
        // Tab index 3 lists the saved files as plain paths, so File(it).name gives the name.
        assertEquals(listOf("s.jpg"), itemsOf(activity)!!.map { File(it).name })

        activity.findViewById<View>(R.id.img_open_app).performClick()
        assertEquals(BrowseStatusFullActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Opening the full app also finishes this dialog activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun floatingModeShowsTheTabs() {
        app.getSharedPreferences("SHARED_NAME", 0).edit().putBoolean("firstOpen", false).commit()
        val activity = Robolectric.buildActivity(BrowseStatusFloatingActivity::class.java).setup().get()
        // The floating window holds four pages and one tab per name in the tabs_name array.
        assertEquals(4, activity.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
        assertEquals(app.resources.getStringArray(R.array.tabs_name).toList(),
            activity.findViewById<AnimatedBottomBar>(R.id.tabs).tabs.map { it.title })
    }
}
