/*
 * Keeps app-wide checks on the private "SHARED_NAME" preferences and may post a summary
 * notification when the process starts. onCreate calls notifyIfNeeded before the superclass
 * onCreate. That method returns early when the notification setting is off, on API 22 and below,
 * or when the app already has active notifications. Otherwise it asks a new NotificationHelper to
 * show the summary. The companion's isEnabled lets callers holding only an Application read
 * areAllFeaturesEnabled.
 */
package com.dravezo.status_saver

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import app.statussaver.AppUtils
import app.statussaver.NotificationHelper

import com.dravezo.status_saver.ui.SettingActivity

class MyApplication: Application() {

    companion object {
        fun isEnabled(application: Application?): Boolean {
            // A null application yields true.
            return (application as MyApplication?)?.areAllFeaturesEnabled ?: true
        }
    }
    private val sharedPreferences: SharedPreferences by lazy {
        getSharedPreferences("SHARED_NAME", MODE_PRIVATE)
    }
    private val sharedPreferencesEditor: SharedPreferences.Editor by lazy {
        sharedPreferences.edit()
    }
    private fun isNotifyEnabled(): Boolean {
        return sharedPreferences.getBoolean(SettingActivity.getNotificationKey(), true)
    }
    val areAllFeaturesEnabled: Boolean
        get() {
            // True only when all five keys are true; a key never written counts as true, so a
            // fresh install reports true.
            return sharedPreferences.getBoolean(AppUtils.keyNotLook, true)
                    && sharedPreferences.getBoolean(AppUtils.keyCustomSetting, true)
                    && sharedPreferences.getBoolean(AppUtils.keyDarkTheme, true)
                    && sharedPreferences.getBoolean(AppUtils.keyCategoryLooking, true)
                    && sharedPreferences.getBoolean(AppUtils.keyWithSounds, true)
        }

    fun notifyIfNeeded() {
        if (!isNotifyEnabled()) {
            return
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // activeNotifications needs API 23, so on older versions nothing is shown at all.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            val notifications = notificationManager.activeNotifications
            // Any active notification from this app, not only a summary, stops another summary
            // from being posted.
            if (notifications.isNotEmpty()) {
                return
            }
            NotificationHelper(this).showSummary()
        }
    }

    override fun onCreate() {
        notifyIfNeeded()
        super.onCreate()
    }
}
