/*
 * Shows the inherited main screen in the floating-or-dialog layout, setting it before
 * super.onCreate so the views exist while the inherited setup runs.
 */
package com.dravezo.status_saver.ui.main

import android.os.Bundle
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import app.main.MainActivity

class BrowseStatusFloatingActivity : MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_browse_status_floating_or_dialog_mode)
        super.onCreate(savedInstanceState)
    }

}
