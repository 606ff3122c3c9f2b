package com.dravezo.status_saver.ui.main

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.statussaver.AppUtils
import app.statussaver.media.StatusMediaViewModel
import app.ui.browse.BrowseFragment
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
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.frame_layout) as BrowseFragment
    }

    @Test
    fun dialogModeShowsTheSelectedTabInItsFrameAndOpensTheFullApp() {
        // The tabs' lists live in the view model's companion: clear what an earlier test left.
        StatusMediaViewModel.getLiveDataArrays().forEach { it.value = null }
        app.getSharedPreferences("SHARED_NAME", 0).edit().putBoolean("firstOpen", false).commit()
        shadowOf(app).grantPermissions(*AppUtils.getStoragePermissions())
        File(Environment.getExternalStorageDirectory(), AppUtils.downloadFolderPath).run { mkdirs(); File(this, "s.jpg").writeText("s") }
        val activity = Robolectric.buildActivity(BrowseStatusDialogActivity::class.java).setup().get()

        // Tab 0 without the folder grant shows its hint in the frame.
        val hint = framed(activity).requireView().findViewById<View>(R.id.container)
        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals(app.getString(R.string.give_storage_permission_new_android), hint.findViewById<TextView>(R.id.description).text)

        activity.findViewById<AnimatedBottomBar>(R.id.tabs).selectTabAt(3)
        val saved = framed(activity)
        var items: List<String>? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            items = saved.getAdapter().getItems()
            if (items != null) break
            Thread.sleep(20)
        }
        assertEquals(listOf("s.jpg"), items!!.map { File(it).name })

        activity.findViewById<View>(R.id.img_open_app).performClick()
        assertEquals(BrowseStatusFullActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun floatingModeShowsTheTabs() {
        app.getSharedPreferences("SHARED_NAME", 0).edit().putBoolean("firstOpen", false).commit()
        val activity = Robolectric.buildActivity(BrowseStatusFloatingActivity::class.java).setup().get()
        assertEquals(4, activity.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
        assertEquals(app.resources.getStringArray(R.array.tabs_name).toList(),
            activity.findViewById<AnimatedBottomBar>(R.id.tabs).tabs.map { it.title })
    }
}
