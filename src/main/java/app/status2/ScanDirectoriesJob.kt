/*
 * Walks the directory tree under the observer's mPath depth first using an explicit stack, making
 * one SubPathObserver per directory, the root included, with the observer's mask. Then, on the
 * main dispatcher, it starts them all through registerObservers.
 */
package app.status2

import com.syneza.statussavermini.utils.fileObserver.DownloadStatusObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList
import java.util.Stack

internal suspend fun scanDirectories(observer: DownloadStatusObserver) {
    val mObservers = ArrayList<SubPathObserver>()
    // The new list is handed to the observer before it is filled, so the observer sees the list
    // under construction, replacing any earlier list without stopping it.
    observer.mObservers = mObservers

    val stack = Stack<String>()
    stack.push(observer.mPath)

    while (!stack.isEmpty()) {
        val path = stack.pop()

        mObservers.add(SubPathObserver(observer, path, observer.mMask))

        // listFiles returns null for a path that is not a readable directory, and such a path
        // still keeps the observer already added for it.
        val itemFiles = File(path).listFiles()
        if (itemFiles == null) {
            continue
        }
        // push all directories onto the stack.
        for (item in itemFiles) {
            if (item.isDirectory && item.name != "." && item.name != "..") {
                stack.push(item.path)
            }
        }
    }


    // Observers start only once the whole tree has been scanned, so directories created during the
    // scan are not watched.
    withContext(Dispatchers.Main) {
        registerObservers(observer)
    }
}

/** Starts every sub-path observer the scan made. */
internal fun registerObservers(observer: DownloadStatusObserver) {
    for (subObserver in observer.mObservers) {
        subObserver.startWatching()
    }
}
