package com.syneza.statussavermini.ui.service

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.status2.StatusFileObserver
import app.status2.StatusFolderObserver
import app.statuses.StateHolder
import app.update.ViewBindings
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * Foreground service that keeps the WhatsApp and Business status folder observers watching while
 * auto_save or new_status is on; with both off it stops itself. The observers are shared with
 * MainActivity, which stops them when it closes with both off.
 */
class MediaObserverService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ViewBindings.createChannel(this)
        val notification = NotificationCompat.Builder(this, ViewBindings.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_new_status)
            .setContentTitle(getString(R.string.observing_statuses))
            .setOngoing(true)
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        val prefs = StateHolder(this)
        if (!prefs.getBoolean("auto_save") && !prefs.getBoolean("new_status")) {
            stopSelf()
            return START_NOT_STICKY
        }
        StatusFolderObserver.create(applicationContext).startWatching()
        StatusFileObserver.newInstance(applicationContext).startWatching()
        return START_STICKY
    }

    companion object {
        const val NOTIFICATION_ID = 1002
    }
}
