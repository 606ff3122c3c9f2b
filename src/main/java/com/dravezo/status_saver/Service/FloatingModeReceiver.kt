/*
 * Reacts to broadcasts either by choosing how floating mode is shown or by reposting the summary
 * notification. onReceive loads the private preferences and the shared NotificationHelper into
 * fields before either path, and the helper methods rely on that order. An intent with no action
 * restarts floating mode: the running bubble service and any bubble notification are cleared, then
 * the overlay service or a bubble notification is started, or neither. An intent with an action
 * only reposts the summary when that setting is on and the app has no active notifications.
 */
package com.dravezo.status_saver.Service

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build

import app.statussaver.AppUtils
import app.statussaver.NotificationHelper

class FloatingModeReceiver : BroadcastReceiver() {

    /**
     * lateinit; reading either field before onReceive assigns it throws.
     */
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var notificationHelper: NotificationHelper

    private fun isBubbleNotificationEnabled(): Boolean {
        return sharedPreferences.getBoolean(AppUtils.keyBubbleType, true)
                && notificationHelper.canShowBubble()
    }

    private fun isSummaryEnabled(): Boolean {
        return sharedPreferences.getBoolean(AppUtils.channelNotificationCenter, true)
    }

    private fun checkNotificationState(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            val notifications = notificationManager.activeNotifications
            if (notifications.isNotEmpty()) {
                return
            }
            NotificationHelper(context).showSummary()
        }
    }

    private fun handleIntent(context: Context, intent: Intent?) {
        FloatingIconService.stop()
        notificationHelper.cancelBubble()

        // With the overlay permission the service is started; without it a bubble notification is
        // tried, and failing that the keyOverApp extra still starts the service, whose
        // onStartCommand then shows the permission prompt.
        if (!FloatingIconService.needsOverlayPermission(context)) {
            context.startService(Intent(context, FloatingIconService::class.java))
        } else if (isBubbleNotificationEnabled() && notificationHelper.canShowBubble()) {
            notificationHelper.showBubble()
        } else if (intent != null && intent.hasExtra(AppUtils.keyOverApp)) {
            context.startService(Intent(context, FloatingIconService::class.java))
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            return
        }

        sharedPreferences = context.getSharedPreferences("SHARED_NAME", Context.MODE_PRIVATE)
        notificationHelper = NotificationHelper.getInstance(context)

        // A null intent also takes this branch, since its action reads as null.
        if (intent?.action == null) {
            handleIntent(context.applicationContext, intent)
        } else if (isSummaryEnabled()) {
            checkNotificationState(context)
        }
    }
}
