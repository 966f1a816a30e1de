/*
 * Watches one directory and forwards each of its events to the parent DownloadStatusObserver, with
 * the entry name joined onto this directory's path.
 */
package app.status2

import android.os.FileObserver
import com.syneza.statussavermini.utils.fileObserver.DownloadStatusObserver

class SubPathObserver(
    private val observer: DownloadStatusObserver,
    private val mPath: String, mask: Int
) :
    FileObserver(mPath, mask) {
    override fun onEvent(event: Int, name: String?) {
        // A null name yields a path ending in "/null".
        val newPath = "$mPath/$name"
        observer.onEvent(event, newPath)
    }

}
