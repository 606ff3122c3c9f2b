/*
 * Runs a floating bubble over other apps that opens BrowseStatusDialogActivity when tapped and
 * remembers where it was last pinned. onCreate records the instance in the companion and sends
 * itself a start marked fromHere. onStartCommand then either asks for the overlay permission or
 * builds the bubble through BubbleManager, but only while an instance is recorded. Positions go to
 * the private preferences on each onPositionChanged and are read back when the bubble is next
 * added. The companion's stop, onBubbleFinished and onDestroy each clear the recorded instance, so
 * isRunning reports whether a live service is registered.
 */
package com.dravezo.status_saver.Service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.cardview.widget.CardView

import app.statussaver.AppUtils

import com.dravezo.status_saver.ui.main.BrowseStatusDialogActivity
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R

import floating.BubbleListener
import floating.BubbleManager

class FloatingIconService : Service(), BubbleListener, View.OnClickListener {

    companion object {
        private const val LAST_X_KEY = "last_x"
        private const val LAST_Y_KEY = "last_y"
        /**
         * Set in onCreate and cleared in onBubbleFinished, onDestroy and stop; isRunning only
         * tests it for null.
         */
        private var instance: FloatingIconService? = null
        fun needsOverlayPermission(context: Context): Boolean {
            // Below API 23 overlays need no runtime grant, so this is always false there.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)
        }
        fun isRunning(): Boolean {
            return instance != null
        }
        fun stop() {
            instance?.onBubbleFinished()
            instance = null
        }
        /**
         * Held in the companion rather than per service, so removeAll acts on whichever manager
         * showBubble created last.
         */
        private var bubbleController: BubbleManager? = null
    }
    private val sharedPreferences: SharedPreferences by lazy {
        getSharedPreferences("SHARED_NAME", MODE_PRIVATE)
    }
    private val sharedPreferencesEditor: SharedPreferences.Editor by lazy {
        sharedPreferences.edit()
    }

    private fun showPermissionPrompt() {
        Toast.makeText(this, getString(R.string.please_enbale_show_over_app), Toast.LENGTH_LONG).show()
        // Opens the system overlay settings screen for this package; NEW_TASK is needed because a
        // service has no activity task to start into.
        startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    private fun getBubbleSize(): Int {
        // Used in pixels for both width and height; defaults to 100 when never set.
        return sharedPreferences.getInt(AppUtils.keyBubbleSize, 100)
    }

    private fun showBubble() {
        val bubble: View = LayoutInflater.from(this).inflate(R.layout.view_bubble, null)
        bubble.setOnClickListener(this)
        bubbleController = BubbleManager(this, this).apply {
            setRemoveIconImage(R.drawable.ic_remove_bubbel)
            setActionRemoveIconImage(R.drawable.ic_remove_bubbel)
        }
        bubbleController?.apply {
            setDisplayMode(1)
            addBubble(bubble, BubbleManager.Options().apply {
                setMargin(0)
                // Restore the last saved position, if any
                val lastX = sharedPreferences.getInt(LAST_X_KEY, 0)
                // A saved x of 0 counts as no saved position, so a bubble pinned exactly at x 0
                // comes back at the default place and its saved y is ignored.
                if (lastX != 0) {
                    setX(lastX)
                    setY(sharedPreferences.getInt(LAST_Y_KEY, 0))
                }
            })
        }
        // The cast needs the bubble's layout params to be FrameLayout.LayoutParams by now;
        // inflating with a null root leaves them unset, so they must come from adding the bubble.
        val bubbleSize = getBubbleSize()
        (bubble.layoutParams as FrameLayout.LayoutParams).apply {
            height = bubbleSize
            width = bubbleSize
            bubble.layoutParams = this
        }
        // Corner radius is a tenth of the size, for example 100 gives 10.
        bubble.findViewById<CardView>(R.id.card1).radius = bubbleSize.toFloat() / 10
        bubble.findViewById<CardView>(R.id.card2).radius = bubbleSize.toFloat() / 10
    }

    override fun onPositionChanged(isPinned: Boolean, pinnedX: Int, pinnedY: Int) {
        // The single lazy editor is reused for every move, and apply writes in the background.
        sharedPreferencesEditor.putInt(LAST_X_KEY, pinnedX).putInt(LAST_Y_KEY, pinnedY).apply()
    }

    override fun onBubbleFinished() {
        bubbleController?.removeAll()
        instance = null
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? {
        Log.d("bubble_service", "onBind")
        // Returning null means the service can only be started, not bound.
        return null
    }

    override fun onClick(view: View?) {
        // NEW_TASK is required to start an activity from a service context.
        startActivity(Intent(this, BrowseStatusDialogActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("typeOpenActivity", 1))
    }

    override fun onCreate() {
        // Setting instance here lets the outside start delivered after onCreate see isRunning as
        // true and go on to the prompt or the bubble.
        instance = this
        Log.d("bubble_service", "onCreaete")
        super.onCreate()
        startService(Intent(this, FloatingIconService::class.java).putExtra("fromHere", true))
    }

    override fun onDestroy() {
        bubbleController?.removeAll()
        instance = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only outside starts (a null intent or one without fromHere) made while instance is set
        // show the prompt or the bubble. Other outside starts stop the service; the start sent
        // from onCreate changes nothing.
        if (intent == null || !intent.getBooleanExtra("fromHere", false)) {
            // isRunning is false here only when stop or onBubbleFinished cleared instance while
            // this service object still lives, so that start ends it.
            if(isRunning()){
                if(needsOverlayPermission(this)){
                    showPermissionPrompt()
                }else{
                    // Each such start builds a new BubbleManager and bubble view and replaces the
                    // companion reference.
                    showBubble()
                }
                // If the process is killed, the system restarts the service with this same intent,
                // which has no fromHere, so the bubble is shown again.
                return START_REDELIVER_INTENT
            }
            stopSelf()
        }
        return START_NOT_STICKY
    }
}
