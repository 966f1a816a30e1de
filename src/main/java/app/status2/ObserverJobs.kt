package app.status2

import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.utils.fileObserver.DownloadStatusObserver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The observers' jobs in the form DownloadStatusObserver starts them (trailing continuation: none yet).

fun LogStatusEventJob(path: String?, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { logStatusEvent(path) }

fun ScanDirectoriesJob(observer: DownloadStatusObserver, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { scanDirectories(observer) }

/** The status an observer reports, from the document it found (hasSeen: it is in the saved folder). */
fun StatusesModel(name: String, path: String, fileUri: String, hasSeen: Boolean?, date: Long) =
    StatusesModel(name = name, path = path, fileUri = fileUri, isSaved = hasSeen == true, date = date)

/** A Business status an observer reports: thumbnail is the document's URI. */
fun StatusesModel(name: String, fileUri: String, thumbnail: String, isBusiness: Boolean, date: Long) =
    StatusesModel(name = name, path = thumbnail, fileUri = fileUri, date = date)

/** The status to copy, from the document's name and URI. */
fun StatusesModel(name: String, thumbnail: String) = StatusesModel(name = name, fileUri = thumbnail)
