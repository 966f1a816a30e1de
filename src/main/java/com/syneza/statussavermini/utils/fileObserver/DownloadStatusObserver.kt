/*
 * Watches a directory for file events and hands the work to coroutines on Dispatchers.IO. When a
 * watched file is moved out or deleted, onEventCreated starts LogStatusEventJob with its path, and
 * startWatching starts ScanDirectoriesJob with this observer. stopWatching stops every observer in
 * mObservers and then empties the list.
 */
package com.syneza.statussavermini.utils.fileObserver

import android.content.Context

import androidx.annotation.Keep

import async.CoroutineUtils

import app.statuses.AppFileUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import app.status2.LogStatusEventJob
import app.status2.PathEventObserver
import app.status2.ScanDirectoriesJob
import app.status2.SubPathObserver

@Keep
class DownloadStatusObserver(
    var context: Context,
    var mPath: String = AppFileUtils.defaultPath,
    // 4095 covers every FileObserver event
    var mMask: Int = 4095
) :
    PathEventObserver(mPath, context) {

    @JvmField
    var mObservers: MutableList<SubPathObserver> = ArrayList()

    override fun onEventCreated(event: Int, path: String?) {
        // 64 = FileObserver.MOVED_FROM, 512 = FileObserver.DELETE
        if (event == 64 || event == 512) {
            CoroutineUtils.launch(
                CoroutineScope(Dispatchers.IO), null, 0,
                LogStatusEventJob(path, null),
                3
            )
        }
    }

    override fun startWatching() {
        CoroutineUtils.launch(
            CoroutineScope(Dispatchers.IO), null, 0,
            ScanDirectoriesJob(this@DownloadStatusObserver, null),
            3
        )
    }

    override fun stopWatching() {
        for (observer in mObservers) {
            // Each stop is caught on its own, so one observer that throws doesn't keep the rest
            // from being stopped.
            try {
                observer.stopWatching()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Cleared only after the loop, because removing items during the for-each would throw
        // ConcurrentModificationException.
        mObservers.clear()
    }
}
