package com.syneza.statussavermini.utils.fileObserver

import android.os.Environment
import android.os.Looper
import app.status2.StatusFileObserver
import app.status2.StatusFolderObserver
import app.statuses.AppFileUtils
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.utils.localDb.AppDatabase
import com.syneza.statussavermini.view.models.StatusViewModel
import host.Host
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Issue 7 job 4: the saved folder's watch (DownloadFolderObserver, DownloadStatusObserver) keeps Saved_Media in step. */
@RunWith(RobolectricTestRunner::class)
class DownloadStatusObserverTest {
    private val saved get() = AppDatabase.getInstance(Host.context).savedMediaDao()

    @Before
    fun setUp() {
        Host.install()
        Host.grantTree()
        AppDatabase.getInstance(Host.context).clearAllTables()
        stopObservers()
    }

    @After
    fun stopObservers() {
        StatusFolderObserver.create(Host.context).stopWatching()
        StatusFileObserver.newInstance(Host.context).stopWatching()
    }

    private fun settle(until: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(20)
        }
    }

    private fun rows() = runBlocking { saved.getSavedMedia() }.map { it.name }.sorted()

    /** The home screen with a.jpg and b.mp4 saved (the grid's download): the saved folder appears and is watched. */
    private fun homeWithTwoSaved(): StatusViewModel {
        listOf("a.jpg", "b.mp4").forEach { Host.status(Host.whatsAppStatuses, it) }
        val vm = Robolectric.buildActivity(MainActivity::class.java).setup().get().viewModel
        settle { vm.recentMediaState.value != null && vm.newStatusState.value != null }
        runBlocking { vm.copyStatuses(vm.recentMediaState.value!! + vm.newStatusState.value!!) {} }
        settle { rows().size == 2 }
        vm.savedMediaList.observeForever { }
        settle { (vm.savedMediaList.value as List<*>?)?.size == 2 }
        // The saved folder's observers register on the main thread after the folder scan
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        return vm
    }

    @Test
    fun aSavedFileDeletedFromTheSavedFolderLosesItsRow() {
        val vm = homeWithTwoSaved()

        // The user deletes a.jpg in a file manager
        File(AppFileUtils.savedDir, "a.jpg").delete()
        settle { rows() == listOf("b.mp4") && (vm.savedMediaList.value as List<*>).size == 1 }
        assertEquals(listOf("b.mp4"), rows())
        assertEquals(listOf("b.mp4"), (vm.savedMediaList.value as List<*>).map { (it as StatusesModel).name })
    }

    @Test
    fun theSavedFolderMovedAwayClearsSavedMedia() {
        val vm = homeWithTwoSaved()
        // The user moves the whole saved folder out of Download
        assertTrue(AppFileUtils.savedDir.renameTo(File(Environment.getExternalStorageDirectory(), "Moved")))
        settle { rows().isEmpty() && (vm.savedMediaList.value as List<*>).isEmpty() }
        assertEquals(emptyList<String>(), rows())
        assertEquals(emptyList<Any>(), vm.savedMediaList.value)
    }
}
