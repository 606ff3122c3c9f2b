package com.dravezo.status_saver.Service

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.statussaver.NotificationHelper

/**
 * The summary notification's "stop" action: removes the floating bubble and every notification of
 * the app, the ongoing summary included.
 */
class StopAppReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        FloatingIconService.stop()
        NotificationHelper.getInstance(context).cancelBubble()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }
}
