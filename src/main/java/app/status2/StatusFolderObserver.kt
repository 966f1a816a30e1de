/*
 * Keeps a single FileObserver on the status directory, or on a fallback directory, for every
 * event. A move-in, on an IO coroutine, finds the matching document in the media tree and, with
 * auto-save on, copies it to the saved folder and inserts it into the database. It then always
 * publishes a "WAUpdate" model. Meanwhile the observer thread shows a notification chosen by the
 * settings. A delete publishes a "WADelete" model carrying the name. create hands out the shared
 * instance; stopWatching clears it so a later create builds a fresh one.
 */
package app.status2

import android.content.Context
import android.os.Build
import android.os.FileObserver
import android.util.Log
import app.statuses.AppActions
import app.statuses.AppFileUtils
import app.statuses.EventBus
import app.statuses.StateHolder
import app.statuses.StatusHelpers
import app.statuses.ViewUtils
import app.update.ViewBindings
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.utils.localDb.AppDatabase
import documents.DocumentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import callbacks.CopyCallbacks
import java.io.File
import statussaver.statusdownloader.save.wa.status.storysaver.R

class StatusFolderObserver(applicationContext: Context) :
    FileObserver(watchPath().toString(), FileObserver.ALL_EVENTS) {

    private val applicationContext: Context = applicationContext
    /**
     * Built on first use, so preferences are read only once an event arrives.
     */
    private val settings = lazy { StateHolder(applicationContext) }

    /** The context DispatchLambda2 kind 9 builds the preferences from. */
    val context: Context get() = applicationContext
    /**
     * Guards against calling super.startWatching twice on the same instance.
     */
    private var watching = false

    override fun onEvent(event: Int, path: String?) {
        // A .nomedia marker is not a status, so it neither saves nor notifies.
        if (path == null || path == ".nomedia") return
        val mAutoSave = ViewUtils.isAutoSaveEnabled(settings.value)
        val new_status_available = applicationContext.getString(R.string.new_status_available)
        // Exact event codes only: an event with extra flag bits matches neither branch and is
        // ignored.
        when (event) {

            MOVED_TO -> {
                // The copy and publish run in the background; the notification code below runs at
                // once without waiting for them.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val statusFile = ViewBindings.getStatusFile(path)
                        val mStatusDir = AppActions.mediaTreeUri
                        val tree = DocumentItem.fromTreeUri(applicationContext, mStatusDir)
                        val mStatusDirNew: DocumentItem = tree
                        var mStatusFileNew: DocumentItem? = null

                        // A linear scan that matches the document name to the relative event path.
                        // If nothing matches, mStatusFileNew stays null and later uses turn into
                        // "null" strings.
                        for (item in mStatusDirNew.listFiles()) {
                            if (item.getName() == path) {
                                mStatusFileNew = item
                                break
                            }
                        }

                        //saving the whatsapp status
                        if (mAutoSave) {
                            val mPath = mStatusFileNew?.uri.toString()
                            val name = mStatusFileNew?.getName().toString()
                            //status model
                            val statusesModels = StatusesModel(name, fileUri = mPath)
                            var directory: File
                            // From Android R on, the copy goes through StatusHelpers with the
                            // document model. Below R, the file is copied directly, overwriting
                            // any existing copy.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                StatusHelpers.addStatus(
                                    applicationContext,
                                    statusesModels,
                                    CopyCallbacks.DEFAULT
                                )
                                directory = File(AppFileUtils.savedStatusPath, statusesModels.name)

                            } else {
                                statusFile.copyTo(File(AppFileUtils.savedStatusPath, statusFile.name ?: ""), true)
                                directory = File(AppFileUtils.savedStatusPath, statusFile.name ?: "")
                            }
                            //setting destination file path
                            if (directory.exists()) {
                                //pointing the model at the saved copy
                                statusesModels.fileUri = directory.absolutePath
                                statusesModels.path = directory.absolutePath
                            } else {
                                statusesModels.path = statusFile.path ?: statusesModels.path
                            }
                            //marking the status as new because it is saved for the first time
                            statusesModels.isNew = true
                            //setting the name and time
                            statusesModels.name = statusFile.name ?: statusesModels.name
                            // Records the save time, not the file's modification time.
                            statusesModels.date = System.currentTimeMillis()
                            //inserting the model
                            AppDatabase.getInstance(applicationContext)
                                .savedMediaDao().insertStatus(statusesModels)
                        }
                        Log.d("taggy", "EventBus.publish: whatsapp move ")
                        // Built apart from the auto-save result, so the update is published
                        // whether or not anything was saved.
                        val name = mStatusFileNew?.getName().toString()
                        val mPath = mStatusFileNew?.uri.toString()
                        val wstatus = StatusesModel(
                            name,
                            mPath,
                            mStatusFileNew?.uri.toString(),
                            hasSeen = true, date = mStatusFileNew?.lastModified() ?: 0L
                        )
                        EventBus.publish(
                            Pair(
                                wstatus, "WAUpdate"
                            )
                        )
                    }catch (e: Exception) {
                            // Any failure in lookup, copy or insert ends up here and skips the
                            // WAUpdate publish.
                            e.printStackTrace()
                    }

                }


                val showNotification = settings.value.isSet("new_status")
                // Chosen by substring, tested in order. For example, "a.mp4" gives the video text,
                // while "a.jpg.mp4" gives the image text because .jpg is tested first. Any other
                // name gives the audio text.
                var message = when {
                    (path as String).contains(".jpg") -> applicationContext.getString(R.string.new_image_status_available)
                    path.contains(".mp4") -> applicationContext.getString(R.string.new_video_status_available)
                    else -> "New Audio Status Available"
                }
                //with auto save on and new-status notifications off, only the saved notice is shown
                if (mAutoSave && !showNotification) {
                    val title = applicationContext.getString(R.string.new_status_saved)
                    val extra = applicationContext.getString(R.string.click_here_to_see_whatsapp_status)
                    ViewBindings.showNotification(
                        applicationContext,
                        title,
                        extra
                    )

                } else if (showNotification) {
                    // With both auto-save and new-status notifications off, no notification is
                    // shown.
                    val extra = applicationContext.getString(R.string.click_here_to_see_whatsapp_status)
                    ViewBindings.showNotification(
                        applicationContext,
                        message,
                        extra
                    )

                }
            }

            DELETE -> {
                CoroutineScope(Dispatchers.IO).launch {
                    // Only the name is published; the path and URI fields are left at their
                    // defaults.
                    val statusFile = ViewBindings.getStatusFile(path)
                    //status model
                    val statusesModels = StatusesModel(
                        name = statusFile.name.toString()
                    )
                    EventBus.publish(
                        Pair(
                            statusesModels, "WADelete"
                        )
                    )

                }
            }
        }
    }

    override fun startWatching() {
        // A second start on the same instance does nothing; after a stop, the flag stays set, so
        // this instance cannot restart.
        if (watching) return
        watching = true
        super.startWatching()
    }

    /** A stopped observer keeps its start flag, so it is dropped: the next create makes a new one. */
    override fun stopWatching() {
        super.stopWatching()
        // The identity check stops an older, already-replaced observer from clearing a newer
        // instance.
        if (instance === this) instance = null
    }

    companion object {
        /**
         * Volatile so that the unsynchronised first read in create sees an instance published by
         * another thread.
         */
        @Volatile
        private var instance: StatusFolderObserver? = null

        /** The one WhatsApp folder observer, made on first use. */
        fun create(context: Context): StatusFolderObserver = instance ?: synchronized(this) {
            // Double-checked: only the first caller inside the lock builds it, and it keeps the
            // application context, not the caller's context.
            instance ?: StatusFolderObserver(context.applicationContext).also { instance = it }
        }

        /**
         * The status directory when it exists, otherwise the fallback directory.
         */
        private fun watchPath(): File {
            // Evaluated once at construction; if the status directory appears later, this observer
            // keeps watching the fallback.
            return if (AppFileUtils.statusDir.exists()) AppFileUtils.statusDir else AppFileUtils.fallbackDir
        }
    }
}
