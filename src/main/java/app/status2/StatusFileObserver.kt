/*
 * Watches one status folder for every file event and turns two kinds of event into app-wide
 * updates. When a file is moved into the folder, a background coroutine finds the matching
 * document under the Business statuses tree URI. If auto-save is on, it saves a copy and stores a
 * new-status row, and in every case it publishes a W4BUpdate pair, while the event thread picks
 * and shows a notification. A deleted file only publishes a W4BDelete pair with its name. One
 * shared instance lives in the companion object and is dropped when watching stops.
 */
package app.status2

import android.content.Context
import android.os.Build
import android.os.FileObserver
import android.util.Log
import androidx.documentfile.provider.DocumentFile

import app.statuses.AppFileUtils
import app.statuses.AppPreferences
import app.statuses.Dispatchers
import app.statuses.StatusScanner
import app.statuses.ViewUtils
import app.update.ViewBindings
import app.dispatch2.DispatchLambda2

import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.utils.localDb.AppDatabase

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * The folder is fixed at construction. If businessStatusesDir does not exist then,
 * fallbackStatusesDir is watched for this object's whole life, even if the first folder appears
 * later. All events are delivered, but only MOVED_TO and DELETE are acted on.
 */
class StatusFileObserver(val applicationContext: Context) : FileObserver(
    AppFileUtils.businessStatusesDir.let { dir ->
        if (!dir.exists()) AppFileUtils.fallbackStatusesDir else dir
    }.toString(),
    FileObserver.ALL_EVENTS
) {
    /** The context DispatchLambda2 kind 8 builds the preferences from. */
    val appContext: Context get() = applicationContext

    // The initializer runs once, on the first read of value. Lazy is synchronized by default, so
    // the first event pays the cost.
    val prefsLazy = lazy(DispatchLambda2(this, 8))

    var isWatching = false

    companion object {
        @JvmField
        @Volatile
        var instance: StatusFileObserver? = null

        /** The one Business folder observer, made on first use. */
        fun newInstance(context: Context): StatusFileObserver = instance ?: synchronized(this) {
            // The second null check inside the lock means two threads that both passed the first
            // check still create only one observer.
            instance ?: StatusFileObserver(context.applicationContext).also { instance = it }
        }
    }

    override fun onEvent(event: Int, path: String?) {
        // The auto-save setting is read on every event, so a change applies to the next file
        // without restarting the observer.
        val isWBSession = ViewUtils.isAutoSaveEnabled(prefsLazy.value as AppPreferences)
        val context = applicationContext
        var notificationMessage = context.getString(R.string.new_status_available)

        when (event) {
            MOVED_TO -> {
                // Each MOVED_TO starts its own coroutine in a fresh scope. The notification code
                // below runs at once and does not wait for it.
                CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                    try {
                        val newStatusFile = ViewBindings.statusFile(path)
                        // The path is relative to the watched folder, so it is compared with
                        // document names. With no match, documentFile is null, its name becomes
                        // the text "null" and the published date is 0. A null tree makes !! throw,
                        // which the catch below absorbs, and then nothing is published.
                        val documentFile = DocumentFile.fromTreeUri(context, StatusScanner.businessStatusesUri)!!
                            .listFiles()
                            .firstOrNull { docFile ->
                                val docName = docFile.name
                                docName != null && docName == path
                            }

                        if (isWBSession) {
                            val statusModel = StatusesModel(
                                name = documentFile?.name.toString(),
                                thumbnail = documentFile?.uri.toString()
                            )

                            val resultFile: File

                            // On API 30 and later the copy goes through saveStatus with an empty
                            // callback. Older versions copy the file directly, overwriting any
                            // file with the same name.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                helpers.AppHelpers.saveStatus(context, statusModel) {}
                                resultFile = File(AppFileUtils.savedStatusesPath, statusModel.name)
                            } else {
                                val destFile = File(AppFileUtils.savedStatusesPath, newStatusFile.name ?: "")
                                newStatusFile.copyTo(destFile, true)
                                resultFile = File(AppFileUtils.savedStatusesPath, newStatusFile.name ?: "")
                            }

                            // If no saved file is found, the row keeps the source path and fileUri
                            // is left unset.
                            if (resultFile.exists()) {
                                statusModel.fileUri = resultFile.absolutePath
                                statusModel.path = resultFile.absolutePath
                            } else {
                                statusModel.path = newStatusFile.path ?: statusModel.path
                            }

                            statusModel.isNew = true
                            statusModel.name = newStatusFile.name ?: statusModel.name
                            statusModel.date = System.currentTimeMillis()
                            AppDatabase.getInstance(context)
                                .statusDao().insertStatus(statusModel)
                        }

                        Log.d("taggy", "EventBus.publish: whatsappBusiness move ")
                        // Published whether or not a copy was saved.
                        Dispatchers.publish(
                            Pair(
                                StatusesModel(
                                    name = documentFile?.name.toString(),
                                    fileUri = documentFile?.uri.toString(),
                                    thumbnail = documentFile?.uri.toString(),
                                    isBusiness = true,
                                    date = documentFile?.lastModified() ?: 0L
                                ), "W4BUpdate"
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                val isAutoSaver = (prefsLazy.value as AppPreferences).getBoolean("new_status")
                if (path != null) {
                    // The match is case-sensitive. "a.jpg" gives the image text, but "a.JPG" or
                    // "a.png" gives the audio text.
                    notificationMessage = when {
                        path.endsWith(".jpg") -> context.getString(R.string.new_image_status_available)
                        path.endsWith(".mp4") -> context.getString(R.string.new_video_status_available)
                        else -> "New Audio Status Available"
                    }
                }

                // With auto-save on and new_status off, the saved notification is shown. With
                // new_status on, the type-specific message is shown whatever auto-save is set to.
                // With both off, nothing is shown.
                if (isWBSession && !isAutoSaver) {
                    ViewBindings.showNotification(
                        context,
                        context.getString(R.string.new_status_saved),
                        context.getString(R.string.click_here_to_see_whatsapp_business_status)
                    )
                } else if (isAutoSaver) {
                    ViewBindings.showNotification(
                        context,
                        notificationMessage,
                        context.getString(R.string.click_here_to_see_whatsapp_business_status)
                    )
                }
            }

            DELETE -> {
                // Only the name is published. No database row is changed.
                CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                    val statusModel = StatusesModel(
                        name = ViewBindings.statusFile(path).name.toString()
                    )
                    Dispatchers.publish(Pair(statusModel, "W4BDelete"))
                }
            }
        }
    }

    /** A stopped observer keeps its start flag, so it is dropped: the next newInstance makes a new one. */
    override fun stopWatching() {
        super.stopWatching()
        // The identity check keeps a newer instance from being cleared by an older one stopping.
        if (instance === this) instance = null
    }

    override fun startWatching() {
        // The flag is set before registering, so repeated calls register only once.
        if (isWatching) return
        isWatching = true
        super.startWatching()
    }
}
