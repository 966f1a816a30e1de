/*
 * Watches the public Downloads directory and switches a nested DownloadStatusObserver on or off as
 * an entry whose path contains the status folder name appears or disappears there. Android
 * delivers events to onEvent with paths relative to Downloads. onEvent resolves each path against
 * Downloads and picks a branch from whether the entry is an existing directory or is now gone. An
 * appearance starts the nested observer. A removal stops it and publishes a StatusesModel tagged
 * "directory" on EventBus from an IO coroutine. stopWatching stops both observers together.
 */
package app.status2

import android.content.Context
import android.os.Environment
import android.os.FileObserver
import android.util.Log
import app.statuses.AppFileUtils
import app.statuses.EventBus
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.utils.fileObserver.DownloadStatusObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Registers only modify, move-in, move-out, create and delete events on the Downloads directory
 * itself, not on its subdirectories.
 */
class DownloadFolderObserver(context: Context) :
    FileObserver(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .toString(),
        FileObserver.MODIFY or FileObserver.MOVED_FROM or FileObserver.MOVED_TO or FileObserver.CREATE or FileObserver.DELETE) {
    /**
     * Matched by substring, so any event path containing this text counts as the status folder,
     * including nested names.
     */
    private val statusFolderName = AppFileUtils.downloadStatusPath

    /**
     * Created along with this observer but started only by init or by a create or move-in event.
     */
    private val observer = DownloadStatusObserver(context)

    init {
        val sdCardDirPath = AppFileUtils.savedStatusPath
        val sdCardDir = File(sdCardDirPath)

        // The nested observer starts at construction only if the saved-status directory is already
        // a directory; otherwise it waits for a matching event.
        if (sdCardDir.exists() && sdCardDir.isDirectory) {
            observer.startWatching()

        }
    }

    override fun onEvent(event: Int, path: String?) {
        // A null relative path cannot be resolved under Downloads, so the event is dropped.
        if (path == null) {
            return
        }

        // Checked after the event, so the result reflects the disk now, not when the event fired.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), path)

        if (file.isDirectory && path.contains(statusFolderName)) {
            // The status directory was created or moved into the watched directory
            when (event and FileObserver.ALL_EVENTS) {
                // The event is masked with ALL_EVENTS so that flag bits set alongside the event
                // code, such as inotify's is-directory flag, do not stop a match.
                FileObserver.CREATE -> {
                    observer.startWatching()
                    Log.d("FileObserver", "Directory created: $path")
                }
                FileObserver.MOVED_TO -> {
                    observer.startWatching()
                    Log.d("FileObserver", "Moved to: $path")

                }
                else -> {
                    Log.d("FileObserver", "Other event ($event) on: $path")
                }
            }
        } else if (path.contains(statusFolderName) && file.exists() == false) {
            // The status directory is gone from the watched directory
            when (event and FileObserver.ALL_EVENTS) {
                // This branch needs the entry to be missing, because a deleted path can no longer
                // answer isDirectory. Each removal event stops the nested observer and publishes
                // the vanished absolute path.
                FileObserver.DELETE -> {
                    observer.stopWatching()
                    // Each event gets a new scope that nothing cancels, so publishing proceeds
                    // even after this observer stops.
                    CoroutineScope(Dispatchers.IO).launch {
                        val statusesModels = StatusesModel(
                            path = file.absolutePath
                        )
                        EventBus.publish(
                            Pair(
                                statusesModels, "directory"
                            )
                        )

                    }
                    Log.d("FileObserver", "File or directory deleted: $path")
                }

                FileObserver.DELETE_SELF -> {
                    observer.stopWatching()
                    CoroutineScope(Dispatchers.IO).launch {
                        val statusesModels = StatusesModel(
                            path = file.absolutePath
                        )
                        EventBus.publish(
                            Pair(
                                statusesModels, "directory"
                            )
                        )

                    }
                    Log.d("FileObserver", "DELETE_SELF File or directory deleted: $path")
                }
                FileObserver.MOVED_FROM -> {
                    observer.stopWatching()
                    CoroutineScope(Dispatchers.IO).launch {
                        val statusesModels = StatusesModel(
                            path = file.absolutePath
                        )
                        EventBus.publish(
                            Pair(
                                statusesModels, "directory"
                            )
                        )

                    }

                    Log.d("FileObserver", "Moved from: $path")
                }
                else -> {
                    Log.d("FileObserver", "Other event ($event) on: $path")
                }
            }
        }
    }

    /**
     * Starts only the Downloads watch; the nested observer is not started here.
     */
    override fun startWatching() {
        super.startWatching()
    }

    override fun stopWatching() {
        super.stopWatching()
        // Stopping is symmetric for the nested observer, even though it may never have been
        // started.
        observer.stopWatching()
    }
}
