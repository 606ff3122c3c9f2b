/*
 * Handles any broadcast by cancelling the bubble through the shared NotificationHelper instance,
 * without reading the intent.
 */
package com.dravezo.status_saver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.statussaver.NotificationHelper

class FloatingModeRemoveBubbleReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        NotificationHelper.getInstance(context).cancelBubble()
    }
}
