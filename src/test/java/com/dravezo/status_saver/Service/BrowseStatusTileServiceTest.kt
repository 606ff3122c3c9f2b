/*
 * Checks three things about the quick-settings tile. The manifest must declare
 * BrowseStatusTileService as this package's only tile service. The tile must report the active
 * state once listening starts. A tap must open BrowseStatusDialogActivity in a new task.
 */
package com.dravezo.status_saver.Service

import android.content.Intent
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import com.dravezo.status_saver.ui.main.BrowseStatusDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowseStatusTileServiceTest {
    @Test
    fun tileIsActiveAndATapOpensTheStatusDialog() {
        val app = RuntimeEnvironment.getApplication()
        // Filtering by the tile action and this package finds the manifest entry; single() fails
        // on zero entries or on more than one.
        val declared = app.packageManager.queryIntentServices(Intent(TileService.ACTION_QS_TILE).setPackage(app.packageName), 0)
        assertEquals(BrowseStatusTileService::class.java.name, declared.single().serviceInfo.name)

        val tile = Robolectric.buildService(BrowseStatusTileService::class.java).create().get()
        tile.onStartListening()
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
        tile.onClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BrowseStatusDialogActivity::class.java.name, started.component?.className)
        // The tap starts the activity from a service rather than an activity, so the intent must
        // carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
