package com.syneza.statussavermini.utils.fileObserver

import android.os.Environment
import app.statuses.AppFileUtils
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.utils.localDb.AppDatabase
import com.syneza.statussavermini.view.models.StatusViewModel
import host.Host
import host.Host.settle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Issue 7 job 4: the saved folder's watch (DownloadFolderObserver, DownloadStatusObserver) keeps Saved_Media in step. */
@RunWith(RobolectricTestRunner::class)
class DownloadStatusObserverTest {
    private val saved get() = AppDatabase.getInstance(Host.context).savedMediaDao()

    @Before
    fun setUp() {
        Host.install()
        Host.grantTree()
        Host.clearDatabase()
        stopObservers()
    }

    @After
    fun stopObservers() = Host.stopObservers()

    private fun rows() = runBlocking { saved.getSavedMedia() }.map { it.name }.sorted()

    /** The home screen with a.jpg and b.mp4 saved (the grid's download): the saved folder appears and is watched. */
    private fun homeWithTwoSaved(): StatusViewModel {
        listOf("a.jpg", "b.mp4").forEach { Host.status(Host.whatsAppStatuses, it) }
        val vm = Host.home().viewModel
        settle { vm.recentMediaState.value != null && vm.newStatusState.value != null }
        runBlocking { vm.copyStatuses(vm.recentMediaState.value!! + vm.newStatusState.value!!) {} }
        settle { rows().size == 2 }
        vm.savedMediaList.observeForever { }
        settle { (vm.savedMediaList.value as List<*>?)?.size == 2 }
        // The saved folder's observers register on the main thread after the folder scan
        settle(10)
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
