/*
 * Builds and posts two ongoing notifications on one channel: a bubble notification and a summary
 * notification with three actions. The channel id and shortcutId also pick out a long-lived
 * conversation shortcut, which the notifications point to so they can bubble. Code gets a shared
 * instance from getInstance. showBubble and showSummary each create the channel, and on API 30 and
 * above the shortcut, before they post. A flag in the companion records whether the bubble was
 * last shown or cancelled. canShowBubble combines the channel, app and system settings that
 * bubbles depend on.
 */
package app.statussaver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.LocusId
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.LocusIdCompat
import androidx.core.graphics.drawable.IconCompat
import com.dravezo.status_saver.FloatingModeRemoveBubbleReceiver
import com.dravezo.status_saver.Service.FloatingModeReceiver
import com.dravezo.status_saver.Service.StopAppReceiver
import com.dravezo.status_saver.ui.main.BrowseStatusDialogActivity
import com.dravezo.status_saver.ui.main.BrowseStatusFloatingActivity
import com.dravezo.status_saver.ui.main.BrowseStatusFullActivity
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R

class NotificationHelper(private val context: Context) {
    companion object {
        @get:JvmName("getSummaryId")
        val summaryId = 0
        @get:JvmName("getBubbleId")
        val bubbleId = 1

        /**
         * Set by showBubble and cleared by cancelBubble. Because it lives in the companion, every
         * instance shares it.
         */
        private var isActive = false
        val isActiveNow: Boolean
            get() = isActive

        private var instance: NotificationHelper? = null

        /**
         * The first call creates the helper and keeps it. Later calls return that instance and
         * ignore the context they pass.
         */
        fun getInstance(context: Context): NotificationHelper {
            return instance ?:  NotificationHelper(context).also {
                instance = it
            }
        }
    }
    /**
     * True from API 30 (R) on. It decides whether the summary carries bubble fields and whether
     * ensureChannel publishes the shortcut.
     */
    private val canBubble by lazy { Build.VERSION.SDK_INT > Build.VERSION_CODES.Q }
    /**
     * The dynamic shortcut id, the notification shortcut and locus ids, and the conversation id
     * given to getNotificationChannel all use this one value. That ties the channel lookup to the
     * published shortcut.
     */
    private val shortcutId = "1"
    val notificationManager by lazy{ context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * Built once and used both as the added person and as the MessagingStyle user, so both
     * notifications show the app name and launcher icon.
     */
    private val sharedPerson by lazy{
        Person.Builder()
        .setName(context.getString(R.string.app_name))
        .setIcon(createAppIcon())
        .build()
    }
    private var channelId = "control"
    /**
     * Built once and shared by both bubble metadata builds. It opens BrowseStatusFloatingActivity
     * with typeOpenActivity set to 0.
     */
    private val bubblePendingIntent by lazy {
        PendingIntent.getActivity(
            context,
            0,
            Intent(
                context, BrowseStatusFloatingActivity::class.java
            )
                .putExtra("typeOpenActivity", 0),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }
    private var channelName = "control"
    private var channelDescription = "status_saver control"

    /**
     * autoExpand is true for the bubble notification, so it opens expanded, and false for the
     * summary. The notification itself is suppressed while its bubble shows. Dismissing the bubble
     * sends a broadcast to FloatingModeRemoveBubbleReceiver.
     */
    private fun buildBubbleMetadata(autoExpand: Boolean): NotificationCompat.BubbleMetadata {
        return NotificationCompat.BubbleMetadata.Builder(bubblePendingIntent, createAppIcon()).apply {
            setDesiredHeight(context.resources.getDimensionPixelSize(R.dimen.bubble_height))
            setSuppressNotification(true)
            setDeleteIntent(createBroadcastIntent(FloatingModeRemoveBubbleReceiver::class.java))
            setAutoExpandBubble(autoExpand)
        }.build()
    }
    /**
     * Only the value 1 counts as on. A missing setting counts as off.
     */
    private fun isBubblesEnabledInSettings(): Boolean = try {
        Settings.Global.getInt(context.contentResolver, "notification_bubbles") == 1
    } catch (e: Settings.SettingNotFoundException) {
        false
    }

    /**
     * Below API 30 this returns false. Otherwise the looked-up channel must exist and be allowed
     * to bubble, which also forces its importance to be above none. Notifications must be enabled
     * by both checks, and the global setting must be 1. The device must also either be on API 31
     * or above with bubbles allowed and a preference other than none, or be exactly on API 30. For
     * example, on API 30 with a channel that can bubble and both settings on, the result is true
     * without checking the bubble preference.
     */
    fun canShowBubble(): Boolean {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) return false
        val channel: NotificationChannel? =
            notificationManager.getNotificationChannel(channelId, shortcutId)
        return (channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE)
                && (channel != null && channel.canBubble())
                && (NotificationManagerCompat.from(context).areNotificationsEnabled())
                && (notificationManager.areNotificationsEnabled())
                && isBubblesEnabledInSettings()
                && ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && notificationManager.areBubblesEnabled()
                && notificationManager.bubblePreference != NotificationManager.BUBBLE_PREFERENCE_NONE)
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.R)
    }


    private fun buildBubbleNotification(): Notification {
        return NotificationCompat.Builder(context, channelId).apply {
            addPerson(sharedPerson)
            setContentIntent(createActivityIntent(BrowseStatusFullActivity::class.java))
            setSmallIcon(R.drawable.ic_clipboard)
            // NotificationCompat.Builder has no channelDescription, so this assigns the helper's
            // own field. The next ensureChannel call then uses the floating_icon string as the
            // channel description.
            channelDescription = context.getString(R.string.floating_icon)
            setPriority(Notification.PRIORITY_MAX)
            setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
            // A one-entry pattern of zero gives no vibration.
            setVibrate(longArrayOf(0L))
            setOngoing(true)
            setTicker(context.getString(R.string.floating_icon))
            setContentTitle(context.getString(R.string.app_name))
            setContentText(context.getString(R.string.floating_icon))
            setBubbleMetadata(buildBubbleMetadata(true))
            setCategory(Notification.CATEGORY_MESSAGE)
            // The locus id and shortcut id match publishShortcut, so on API 30 and above the
            // notification attaches to that conversation shortcut.
            setLocusId(LocusIdCompat(shortcutId))
            setShortcutId(shortcutId)
            setStyle(NotificationCompat.MessagingStyle(sharedPerson).setGroupConversation(false))
            setWhen(0)
        }.build()
    }

    private fun buildSummaryNotification(): Notification =
        NotificationCompat.Builder(context, channelId).apply {
            setContentIntent(createActivityIntent(BrowseStatusFullActivity::class.java))
            setSmallIcon(R.drawable.ic_round_arrow_circle_down_24)
            setPriority(Notification.PRIORITY_MAX)
            setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
            setVibrate(longArrayOf(0L))
            addAction(
                NotificationCompat.Action(
                    R.drawable.ic_media,
                    context.getString(R.string.status),
                    createActivityIntent(BrowseStatusDialogActivity::class.java)
                )
            )
            addAction(
                NotificationCompat.Action(
                    R.drawable.ic_bubble_notification,
                    context.getString(R.string.floating_icon),
                    createBroadcastIntent(FloatingModeReceiver::class.java)
                )
            )
            addAction(
                NotificationCompat.Action(
                    R.drawable.ic_exit,
                    context.getString(R.string.stop),
                    createBroadcastIntent(StopAppReceiver::class.java)
                )
            )
            setOngoing(true)
            setAutoCancel(false)

            // Below API 30 this is a plain notification with a title and text. From API 30 on it
            // gets bubble metadata that does not auto-expand, plus the same conversation fields as
            // the bubble notification.
            if (!canBubble) {
                setContentTitle(context.getString(R.string.app_name))
                setContentText(context.getString(R.string.text_notification_content))
            } else {
                setBubbleMetadata(buildBubbleMetadata(autoExpand = false))
                setCategory(Notification.CATEGORY_MESSAGE)
                addPerson(sharedPerson)
                setShortcutId(shortcutId)
                setLocusId(LocusIdCompat(shortcutId))
                setStyle(NotificationCompat.MessagingStyle(sharedPerson).setGroupConversation(false))
                setShowWhen(false)
                setWhen(0)
            }
        }.build().apply {
            // FLAG_NO_CLEAR is added after the build, on top of ongoing, so clearing all
            // notifications leaves it.
            flags = flags or Notification.FLAG_NO_CLEAR
        }

    /**
     * Runs before each post. Creating a channel whose id already exists keeps the channel and
     * updates its name and description.
     */
    private fun ensureChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_LOW
            ).apply { description = channelDescription }
            notificationManager.createNotificationChannel(channel)
        }
        // Publishes the shortcut before the notification is posted, since the bubble fields point
        // to it by shortcutId.
        if (canBubble) publishShortcut()
    }

    fun showBubble() {
        isActive = true
        ensureChannel()
        notificationManager.notify(bubbleId, buildBubbleNotification())
    }

    fun showSummary() {
        ensureChannel()
        notificationManager.notify(summaryId, buildSummaryNotification())
    }

    fun cancelBubble() {
        isActive = false
        // Removes only the bubble notification; the summary under summaryId stays.
        notificationManager.cancel(bubbleId)
    }

    // Helpers
    private fun createActivityIntent(activityClass: Class<*>): PendingIntent =
        Intent().apply {
            setClass(context, activityClass)
        }.let {
            // Request code 0 is shared. Intents are told apart by their target class, so
            // UPDATE_CURRENT keeps any earlier PendingIntent for the same class working.
            PendingIntent.getActivity(
                context,
                0,
                it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        }
    /**
     * As with activity intents, request code 0 is shared and the receiver class keeps these
     * PendingIntents apart. Only the FloatingModeReceiver intent carries keyOverApp set to true.
     */
    private fun createBroadcastIntent(receiverClass: Class<*>): PendingIntent {
        val intent = Intent().setClass(context, receiverClass)
        if (receiverClass == FloatingModeReceiver::class.java) {
            intent.putExtra(AppUtils.keyOverApp, true)
        }
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }
    /**
     * Adds one long-lived dynamic shortcut under shortcutId, with the same locus id as the
     * notifications. Launching it opens BrowseStatusFloatingActivity with ACTION_GET_CONTENT and
     * typeOpenActivity set to 0. ensureChannel calls this only when canBubble holds.
     */
    fun publishShortcut() {
        val shortcut: ShortcutInfo = ShortcutInfo.Builder(context, shortcutId)
            .setLocusId(LocusId(shortcutId))
            .setActivity(ComponentName(context, BrowseStatusFullActivity::class.java))
            .setShortLabel(context.getString(R.string.shortcut_name_app))
            .setLongLived(true)
            .setIcon(Icon.createWithResource(context, R.mipmap.ic_launcher))
            .setIntent(Intent(context, BrowseStatusFloatingActivity::class.java)
                .setAction(Intent.ACTION_GET_CONTENT)
                .putExtra("typeOpenActivity", 0))
            .setPerson(android.app.Person.Builder().build())
            .build()
        (context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager).addDynamicShortcuts(ArrayList<ShortcutInfo>().apply {
            add(shortcut)
        })
    }

    /**
     * Creates a new icon from the launcher mipmap on each call. It is used for the shared person
     * and the bubble metadata.
     */
    private fun createAppIcon(): IconCompat = IconCompat.createWithResource(context, R.mipmap.ic_launcher)
}
