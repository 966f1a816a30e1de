/*
 * Tests StatusViewModel as MainActivity loads it: six StateFlow lists built from the two status
 * folders, New_Statuses rows per folder type with their isNew flags, the saved LiveData lists
 * after copyStatuses, and demo statuses when no folder grant exists. Each test builds the home
 * screen, waits with settle until the lists it needs are non-null, then compares sorted names.
 * Tests that reopen the app destroy the first controller before building the next, so the second
 * load sees files changed in between. setUp clears the database and stops observers left from
 * earlier tests.
 */
package com.syneza.statussavermini.view.models

import androidx.lifecycle.LiveData
import app.statuses.AppFileUtils
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.utils.localDb.AppDatabase
import host.Host
import host.Host.settle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import statussaver.statusdownloader.save.wa.status.storysaver.R
import java.io.File

/** Issue 4: the status lists the home screen loads, their New_Statuses rows, the saved list and the demo statuses. */
@RunWith(RobolectricTestRunner::class)
class StatusViewModelTest {
    /**
     * A getter, so the DAO is fetched from AppDatabase on each use.
     */
    private val newStatuses get() = AppDatabase.getInstance(Host.context).newStatusDao()

    @Before
    fun setUp() {
        Host.install()
        Host.clearDatabase()
        stopObservers()
    }

    @After
    fun stopObservers() = Host.stopObservers()

    /** The home screen as the launcher opens it (after splash and language). */
    private fun home(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * A list not yet loaded gives null, which fails against any expected list; sorting makes order
     * irrelevant.
     */
    private fun names(state: StateFlow<List<StatusesModel>?>) = state.value?.map { it.name }?.sorted()

    /**
     * Rows as (name, isNew) pairs sorted by name; runBlocking because the DAO call suspends.
     */
    private fun rows(type: String) = runBlocking { newStatuses.getAllFiles(type) }.map { it.name to it.isNew }.sortedBy { it.first }

    /**
     * An empty list counts as loaded; only a null state holds the wait.
     */
    private fun loaded(vm: StatusViewModel) = listOf(vm.recentMediaState, vm.newStatusState, vm.savedStatusState,
        vm.imageState, vm.videoState, vm.gifState).all { it.value != null }

    @Test
    fun homeLoadsEachFolderIntoItsListsAndNewStatuses() {
        Host.grantTree()
        listOf("a.jpg", "b.jpg", "c.mp4", "d.opus").forEach { Host.status(Host.whatsAppStatuses, it) }
        Host.status(Host.businessStatuses, "e.jpg")
        val first = home()
        var vm = first.get().viewModel
        settle { loaded(vm) }
        // The first three states split the first folder by extension (jpg, mp4, opus); the next
        // three do the same for the second folder, so e.jpg lands in imageState.
        assertEquals(listOf("a.jpg", "b.jpg"), names(vm.recentMediaState))
        assertEquals(listOf("c.mp4"), names(vm.newStatusState))
        assertEquals(listOf("d.opus"), names(vm.savedStatusState))
        assertEquals(listOf("e.jpg"), names(vm.imageState))
        assertEquals(emptyList<String>(), names(vm.videoState))
        assertEquals(emptyList<String>(), names(vm.gifState))
        // Type "1" rows hold the first folder and type "2" the second; every file is new on a
        // first load.
        assertEquals(listOf("a.jpg" to true, "b.jpg" to true, "c.mp4" to true, "d.opus" to true), rows("1"))
        assertEquals(listOf("e.jpg" to true), rows("2"))

        // The app is closed, b.jpg leaves the folder, the app is opened again
        first.pause().stop().destroy()
        // Deleted while no activity exists, so only the next load can notice it.
        File(Host.whatsAppStatuses, "b.jpg").delete()
        vm = home().get().viewModel
        settle { loaded(vm) }
        assertEquals(listOf("a.jpg"), names(vm.recentMediaState))
        // b.jpg's row is gone and the other rows stay.
        assertEquals(listOf("a.jpg", "c.mp4", "d.opus"), rows("1").map { it.first })
        assertEquals(listOf("e.jpg"), rows("2").map { it.first })
    }

    @Test
    fun aSeenStatusStaysSeenOnTheNextLoadWhileANewOneIsNew() {
        Host.grantTree()
        Host.status(Host.whatsAppStatuses, "a.jpg")
        val first = home()
        var vm = first.get().viewModel
        settle { loaded(vm) }
        // The WhatsApp page follows the rows of type "1" (its "new" badges)
        vm.loadNewStatuses("1")
        // After a save the app marks the status seen
        vm.deleteStatus(vm.recentMediaState.value!!.single())
        // Waits for both the refreshed list and the row's flag turning false.
        settle { (vm.refreshState.value as List<*>?)?.size == 1 && rows("1") == listOf("a.jpg" to false) }
        assertEquals(listOf("a.jpg" to false), rows("1"))

        first.pause().stop().destroy()
        Host.status(Host.whatsAppStatuses, "b.jpg")
        vm = home().get().viewModel
        // The new row can lag the lists, so the wait also counts rows.
        settle { loaded(vm) && rows("1").size == 2 }
        assertEquals(listOf("a.jpg", "b.jpg"), names(vm.recentMediaState))
        // a.jpg keeps its seen flag across a reload while b.jpg arrives as new.
        assertEquals(listOf("a.jpg" to false, "b.jpg" to true), rows("1"))
    }

    @Test
    fun savedStatusesFillTheSavedListsByType() {
        Host.grantTree()
        listOf("a.jpg", "c.mp4", "d.opus").forEach { Host.status(Host.whatsAppStatuses, it) }
        val vm = home().get().viewModel
        settle { loaded(vm) }
        val lists = listOf(vm.savedMediaList, vm.imageList, vm.videoList, vm.newStatusList)
        // observeForever gives each LiveData an active observer so it computes a value.
        lists.forEach { it.observeForever { } }
        // All three first-folder files are copied: a.jpg, c.mp4 and d.opus.
        val all = vm.recentMediaState.value!! + vm.newStatusState.value!! + vm.savedStatusState.value!!
        // The grid's download action
        runBlocking { vm.copyStatuses(all) {} }

        // Maps a LiveData's value to sorted names, or null while it has none.
        fun LiveData<*>.names() = (value as List<*>?)?.map { (it as StatusesModel).name }?.sorted()
        // Each list collects the saved rows on its own: wait for all of them
        settle { vm.savedMediaList.names()?.size == 3 && lists.drop(1).all { it.names()?.size == 1 } }
        assertEquals(listOf("a.jpg", "c.mp4", "d.opus"), vm.savedMediaList.names())
        assertEquals(listOf("a.jpg"), vm.imageList.names())
        assertEquals(listOf("c.mp4"), vm.videoList.names())
        // newStatusList takes the opus, as imageList takes the jpg and videoList the mp4.
        assertEquals(listOf("d.opus"), vm.newStatusList.names())
        // Each row points at its copy in Download/StatusSaver, which holds the status's bytes
        (vm.savedMediaList.value as List<*>).forEach {
            val saved = File((it as StatusesModel).path)
            assertEquals(File(AppFileUtils.savedDir, it.name), saved)
            // Host.status wrote 64 patterned bytes, so matching arrays show a full copy.
            assertArrayEquals(File(Host.whatsAppStatuses, it.name).readBytes(), saved.readBytes())
        }
    }

    @Test
    fun withoutFolderAccessTheWhatsAppTabsShowTheDemoStatuses() {
        // No grantTree in this test, so the folder tree is not granted.
        val vm = home().get().viewModel
        // The permission dialog closes without the folder grant, and the home screen routes again
        vm.isRefreshing.value = true
        // Only recentMediaState is waited on; the others are read as they stand.
        settle { vm.recentMediaState.value != null }
        assertEquals(listOf("media_image_demo_1.jpg", "media_image_demo_2.jpg"), names(vm.recentMediaState))
        assertEquals(listOf("media_video_demo_1.mp4"), names(vm.newStatusState))
        // The demo set holds two images and one video, with nothing for the third list.
        assertEquals(emptyList<String>(), names(vm.savedStatusState))
        // Each demo's URI opens its raw placeholder
        val raws = mapOf("media_image_demo_1.jpg" to R.raw.media_image_demo_1, "media_image_demo_2.jpg" to R.raw.media_image_demo_2,
            "media_video_demo_1.mp4" to R.raw.media_video_demo_1)
        (vm.recentMediaState.value!! + vm.newStatusState.value!!).forEach { demo ->
            assertTrue(demo.isDemo)
            // A demo's path is a content URI, opened through the content resolver.
            val bytes = Host.context.contentResolver.openInputStream(android.net.Uri.parse(demo.path))!!.use { it.readBytes() }
            // Bytes are compared with the raw resource mapped to the demo's name.
            assertArrayEquals(Host.context.resources.openRawResource(raws.getValue(demo.name)).use { it.readBytes() }, bytes)
        }
    }
}
