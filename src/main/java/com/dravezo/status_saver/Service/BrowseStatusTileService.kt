/*
 * Provides a Quick Settings tile that always shows as active and, when tapped, opens
 * BrowseStatusDialogActivity in a new task while collapsing the panel.
 */
package com.dravezo.status_saver.Service

import android.content.Intent
import android.os.Build
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService

import androidx.annotation.RequiresApi

import com.dravezo.status_saver.ui.main.BrowseStatusDialogActivity

@RequiresApi(api = Build.VERSION_CODES.N)
class BrowseStatusTileService : TileService() {

    override fun onClick() {
        super.onClick()
        // Any exception from the launch is swallowed, so a failed tap just leaves the panel as it
        // was with no message.
        try {
            val intent = Intent(this, BrowseStatusDialogActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivityAndCollapse(intent)
        } catch (_: Exception) {
        }
    }

    override fun onStartListening() {
        super.onStartListening()
        // The active state is reapplied each time the panel starts listening and when the tile is
        // first added, so the tile never appears inactive.
        qsTile.state = Tile.STATE_ACTIVE
        qsTile.updateTile()
    }

    override fun onTileAdded() {
        super.onTileAdded()
        qsTile.state = Tile.STATE_ACTIVE
        qsTile.updateTile()
    }

}
