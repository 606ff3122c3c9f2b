/*
 * Hosts the browse pages in a dialog-style layout. Each tab change from the inherited bottom bar
 * swaps in a BrowseFragment for the chosen index inside frame_layout, starting with index 0.
 */
package com.dravezo.status_saver.ui.main

import android.os.Bundle
import android.widget.FrameLayout
import app.ui.browse.BrowseFragment
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import app.main.MainActivity
import nl.joery.animatedbottombar.AnimatedBottomBar

class BrowseStatusDialogActivity : MainActivity() {

    /**
     * This is null when the layout has no frame_layout, and both fragment swaps are skipped in
     * that case.
     */
    private val frameLayout: FrameLayout? by lazy { findViewById(R.id.frame_layout) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate so its views already exist while the inherited
        // onCreate runs.
        setContentView(R.layout.activity_browse_status_dialog_mode)
        super.onCreate(savedInstanceState)
        if (frameLayout != null)
            showFragment(0)
    }

    private fun showFragment(position: Int) = supportFragmentManager.beginTransaction()
        .replace(R.id.frame_layout, BrowseFragment.newInstance(position))
        .commit()

    override fun onTabIntercepted(
        lastIndex: Int,
        lastTab: AnimatedBottomBar.Tab?,
        newIndex: Int,
        newTab: AnimatedBottomBar.Tab
    ): Boolean {
        if (frameLayout != null)
            showFragment(newIndex)
        return super.onTabIntercepted(lastIndex, lastTab, newIndex, newTab)
    }
}
