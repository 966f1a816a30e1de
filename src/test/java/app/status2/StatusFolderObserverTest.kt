package app.status2

import android.app.NotificationManager
import android.content.Intent
import android.os.FileObserver
import app.statuses.AppFileUtils
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.utils.localDb.AppDatabase
import com.syneza.statussavermini.view.models.StatusViewModel
import host.Host
import host.Host.settle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import statussaver.statusdownloader.save.wa.status.storysaver.R
import java.io.File

/**
 * Issue 7: the status folder observers (auto-save, the new-status notification, the list updates).
 * Robolectric's file watcher reports CREATE and DELETE; a status arrives on a device as MOVED_TO (the
 * messenger renames it into the folder), so the tests hand that event to the observer as the OS would.
 */
@RunWith(RobolectricTestRunner::class)
class StatusFolderObserverTest {
    private val db get() = AppDatabase.getInstance(Host.context)

    @Before
    fun setUp() {
        Host.install()
        Host.grantTree()
        db.clearAllTables()
        stopObservers()
    }

    @After
    fun stopObservers() = Host.stopObservers()

    /** The home screen, its lists loaded. */
    private fun home(): StatusViewModel = Host.home().viewModel.also { vm ->
        settle { listOf(vm.recentMediaState, vm.newStatusState, vm.imageState, vm.videoState).all { it.value != null } }
    }

    private fun names(state: StateFlow<List<StatusesModel>?>) = state.value?.map { it.name }?.sorted()

    private val notifications get() = shadowOf(Host.context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun autoSaveCopiesANewWhatsAppStatusIntoTheSavedFolderAndSavedMedia() {
        Host.settings(autoSave = true, newStatus = false)
        val vm = home()
        val status = Host.status(Host.whatsAppStatuses, "new.jpg")
        StatusFolderObserver.create(Host.context).onEvent(FileObserver.MOVED_TO, "new.jpg")

        val saved = File(AppFileUtils.savedDir, "new.jpg")
        val rows = { runBlocking { db.savedMediaDao().getSavedMedia() } }
        settle { saved.exists() && rows().isNotEmpty() && names(vm.recentMediaState) == listOf("new.jpg") }
        assertArrayEquals(status.readBytes(), saved.readBytes())
        assertEquals(listOf("new.jpg" to saved.absolutePath), rows().map { it.name to it.path })
        // WAUpdate reached the WhatsApp images, and the saved notice is posted
        assertEquals(listOf("new.jpg"), names(vm.recentMediaState))
        assertEquals(emptyList<String>(), names(vm.imageState))
        assertEquals(Host.context.getString(R.string.new_status_saved),
            notifications.single().extras.getCharSequence("android.title").toString())
    }

    @Test
    fun newStatusNotificationOpensTheApp() {
        Host.settings(autoSave = false, newStatus = true)
        Host.status(Host.whatsAppStatuses, "clip.mp4")
        StatusFolderObserver.create(Host.context).onEvent(FileObserver.MOVED_TO, "clip.mp4")

        val notification = notifications.single()
        assertEquals(Host.context.getString(R.string.new_video_status_available), notification.extras.getCharSequence("android.title").toString())
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Host.context.packageManager.getLaunchIntentForPackage(Host.context.packageName)!!.component, opened.component)
        // auto_save is off: nothing is copied
        Thread.sleep(500)
        assertFalse(File(AppFileUtils.savedDir, "clip.mp4").exists())
        assertEquals(0, runBlocking { db.savedMediaDao().getSavedMedia() }.size)
    }

    @Test
    fun eachFolderEventReachesItsOwnApp() {
        Host.settings(autoSave = false, newStatus = false)
        Host.status(Host.whatsAppStatuses, "a.jpg")
        val vm = home()
        assertEquals(listOf("a.jpg"), names(vm.recentMediaState))

        // A WhatsApp status deleted from its folder (Robolectric's watcher delivers the DELETE): WADelete
        File(Host.whatsAppStatuses, "a.jpg").delete()
        settle { names(vm.recentMediaState) == emptyList<String>() && runBlocking { db.newStatusDao().getAllFiles("1") }.isEmpty() }
        assertEquals(emptyList<String>(), names(vm.recentMediaState))
        assertEquals(0, runBlocking { db.newStatusDao().getAllFiles("1") }.size)

        // A new Business status: W4BUpdate, into the Business videos only
        Host.status(Host.businessStatuses, "b.mp4")
        StatusFileObserver.newInstance(Host.context).onEvent(FileObserver.MOVED_TO, "b.mp4")
        settle { names(vm.videoState) == listOf("b.mp4") }
        assertEquals(listOf("b.mp4"), names(vm.videoState))
        assertEquals(emptyList<String>(), names(vm.newStatusState))

        // and deleted again: W4BDelete
        File(Host.businessStatuses, "b.mp4").delete()
        settle { names(vm.videoState) == emptyList<String>() }
        assertEquals(emptyList<String>(), names(vm.videoState))
    }

    @Test
    fun aRecreatedHomeScreenWatchesTheFoldersAgain() {
        Host.settings(autoSave = false, newStatus = false)
        Host.status(Host.whatsAppStatuses, "a.jpg")
        // The first home screen closes (both settings off: it stops the observers), the next one opens
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        val vm = home()
        File(Host.whatsAppStatuses, "a.jpg").delete()
        settle { names(vm.recentMediaState) == emptyList<String>() }
        assertEquals(emptyList<String>(), names(vm.recentMediaState))
    }
}
