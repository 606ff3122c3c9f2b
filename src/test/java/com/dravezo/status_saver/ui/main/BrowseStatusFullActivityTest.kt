/*
 * Checks that the manifest's launcher entry is the full browsing activity and that, started with
 * that launch intent, it shows one tab per name in the tabs_name array, a four-page pager and a
 * toolbar menu with items to open the chat app and a new chat.
 */
package com.dravezo.status_saver.ui.main

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import nl.joery.animatedbottombar.AnimatedBottomBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BrowseStatusFullActivityTest {

    @Test
    fun launcherShowsTabsPagerAndToolbarMenu() {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity read from the manifest; it
        // is null when there is none, which the !! turns into a failure.
        val launch: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(BrowseStatusFullActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(BrowseStatusFullActivity::class.java, launch).setup().get()

        val tabs = activity.findViewById<AnimatedBottomBar>(R.id.tabs)
        assertEquals(app.resources.getStringArray(R.array.tabs_name).toList(), tabs.tabs.map { it.title })
        assertEquals(4, activity.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        assertNotNull(menu.findItem(R.id.item_open_whatsapp))
        assertNotNull(menu.findItem(R.id.item_open_new_chat))
    }
}
