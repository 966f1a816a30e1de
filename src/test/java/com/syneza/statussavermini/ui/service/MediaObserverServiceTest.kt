/*
 * Checks that the home screen starts MediaObserverService only while auto_save or new_status is
 * on, that the started service runs in the foreground and reports deletions from both status
 * folders, and that a later start command with both switches off makes it stop itself. published
 * collects EventBus events on an IO coroutine around a block and returns them as (third item,
 * model name) pairs. Observers are stopped in both setUp and After so each test begins and ends
 * without folder watches.
 */
package com.syneza.statussavermini.ui.service

import app.statuses.EventBus
import com.syneza.statussavermini.models.StatusesModel
import host.Host
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Collections

/** Issue 7 job 3: MediaObserverService keeps the status folders watched while auto_save or new_status is on. */
@RunWith(RobolectricTestRunner::class)
class MediaObserverServiceTest {
    @Before
    fun setUp() {
        Host.install()
        Host.grantTree()
        stopObservers()
    }

    @After
    fun stopObservers() = Host.stopObservers()

    /** The status events published while [block] runs, by tag and name. */
    private fun published(block: () -> Unit): List<Pair<Any?, String>> {
        // A synchronized list, since the collector appends from an IO thread while the test thread
        // reads.
        val events = Collections.synchronizedList(mutableListOf<Pair<Any?, String>>())
        // Collection runs on an IO thread, apart from the main looper the test steps by hand.
        val job = CoroutineScope(Dispatchers.IO).launch {
            // Each event is cast to a Triple whose second item is a StatusesModel, giving pairs
            // such as ("WADelete", "a.jpg"); another shape throws inside the collector.
            EventBus.events.collect { (it as Triple<*, *, *>).let { e -> events += e.third to (e.second as StatusesModel).name } }
        }
        // Real time for the collector to subscribe before block runs, so early events are not
        // missed.
        Thread.sleep(200)
        block()
        // Twenty looper rounds of 100 ms with short real sleeps let the observers deliver before
        // collection stops.
        Host.settle(20)
        job.cancel()
        return events.toList()
    }

    @Test
    fun theHomeScreenStartsTheServiceOnlyWhileASettingNeedsIt() {
        Host.settings(autoSave = false, newStatus = false)
        Host.home()
        // A null next service means the home screen started none with both switches off.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)

        Host.settings(autoSave = false, newStatus = true)
        Host.home()
        // One switch on is enough for the home screen to start the service.
        assertEquals(MediaObserverService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.component!!.className)
    }

    @Test
    fun theServiceWatchesTheFoldersInTheForegroundAndStopsWhenBothSettingsAreOff() {
        Host.settings(autoSave = true, newStatus = false)
        Host.status(Host.whatsAppStatuses, "a.jpg")
        Host.status(Host.businessStatuses, "b.jpg")
        // Flags 0 and start id 1; the later start command uses id 2.
        val controller = Robolectric.buildService(MediaObserverService::class.java).create().startCommand(0, 1)
        val service = shadowOf(controller.get())
        // A foreground notification is recorded only once startForeground has run.
        assertNotNull(service.lastForegroundNotification)
        assertFalse(service.isStoppedBySelf)
        // With no screen open, a status that goes from either folder is still seen
        val events = published {
            File(Host.whatsAppStatuses, "a.jpg").delete()
            File(Host.businessStatuses, "b.jpg").delete()
        }
        // The event list is the failure message; containsAll allows other events as well.
        assertTrue(events.toString(), events.containsAll(listOf("WADelete" to "a.jpg", "W4BDelete" to "b.jpg")))

        // Both settings turned off: the next start stops the service
        Host.settings(autoSave = false, newStatus = false)
        // The same controller gets a second start command, which now finds both switches off.
        controller.startCommand(0, 2)
        assertTrue(service.isStoppedBySelf)
    }
}
