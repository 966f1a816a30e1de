/*
 * An abstract FileObserver that watches every event on one path and passes only attribute changes,
 * finished writes, moves and deletes to the subclass's onEventCreated, logging each forwarded
 * path.
 */
package app.status2

import android.content.Context
import android.os.FileObserver
import android.util.Log
import java.io.File

abstract class PathEventObserver(
    path: String,
    applicationContext: Context
) : FileObserver(path, FileObserver.ALL_EVENTS) {
    val applicationContext = applicationContext
    /**
     * Reading this before a subclass assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var destinationFile: File
    var srcFile: File? = null

    override fun onEvent(event: Int, path: String?) {
        // An exact equality test, so an event code carrying extra flag bits matches none of these
        // and is dropped.
        if (event == FileObserver.ATTRIB || event == FileObserver.CLOSE_WRITE || event == FileObserver.MOVED_FROM || event == FileObserver.MOVED_TO || event == FileObserver.DELETE) {
            Log.e("filePath", path.toString())

            onEventCreated(event, path)
        }
    }

    abstract fun onEventCreated(event: Int, path: String?)
}
