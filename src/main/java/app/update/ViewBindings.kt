package app.update

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.statuses.AppFileUtils
import java.io.File
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * The status observers' helpers: the file of an event in the watched WhatsApp (getStatusFile) or
 * Business (statusFile) folder, the new-status notification that opens the app, and the column
 * lookups of the DAO code (Room's CursorUtil).
 */
object ViewBindings {
    /** The column's index, also when the cursor names it `quoted`; -1 when missing. */
    @JvmStatic
    fun getColumnIndex(cursor: Cursor, name: String): Int {
        val index = cursor.getColumnIndex(name)
        return if (index >= 0) index else cursor.getColumnIndex("`$name`")
    }

    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
        val index = getColumnIndex(cursor, name)
        require(index >= 0) { "column '$name' does not exist. Available columns: ${cursor.columnNames.toList()}" }
        return index
    }

    /** The (id, root) child lookup, for the saved page's binding factory. */
    fun findChildViewById(id: Int, root: android.view.View): android.view.View? = app.statuses.ViewUtils.findChildViewById(id, root)

    /** The settings switches' permission request (app.util.AppUtils.requestMediaPermission). */
    @JvmStatic
    fun requestMediaPermission(activity: androidx.activity.ComponentActivity, onResult: (Boolean) -> Unit) =
        app.util.AppUtils.requestMediaPermission(activity, onResult)

    const val CHANNEL_ID = "new_status"
    private const val NOTIFICATION_ID = 1001

    fun getStatusFile(path: String?): File =
        File(if (AppFileUtils.statusDir.exists()) AppFileUtils.statusDir else AppFileUtils.fallbackDir, path.toString())

    fun statusFile(path: String?): File =
        File(if (AppFileUtils.businessStatusesDir.exists()) AppFileUtils.businessStatusesDir else AppFileUtils.fallbackStatusesDir, path.toString())

    /** The channel the new-status notification and the observer service post on. */
    fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, context.getString(R.string.new_status_channel_name), NotificationManager.IMPORTANCE_DEFAULT
            )
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }

    /** Posts the notification; tapping it opens the app. */
    fun showNotification(context: Context, title: String, text: String) {
        createChannel(context)
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent().setPackage(context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_new_status)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        try {
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // Notifications not permitted (Android 13+ without POST_NOTIFICATIONS).
            e.printStackTrace()
        }
    }
}
