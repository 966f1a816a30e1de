/*
 * Checks MainActivity's start. With the grant it loads the statuses into the view model, shows
 * HomeFragment in the nav host, starts MediaObserverService and registers a connectivity receiver
 * that destroy removes again. app is the application's shadow, read for started services and
 * registered receivers. settle wraps Host.settle with an optional stop condition.
 */
package com.syneza.statussavermini.ui.activities.MainActivity

import android.net.ConnectivityManager
import androidx.navigation.fragment.NavHostFragment
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import com.syneza.statussavermini.ui.service.MediaObserverService
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import statussaver.statusdownloader.save.wa.status.storysaver.R

/** Issue 5 job 1: MainActivity's start (statuses, folder observers and their service, connectivity receiver). */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app get() = shadowOf(Host.context as android.app.Application)

    @Before
    fun setUp() = Host.install()

    /**
     * The default condition is never true, so a bare settle() runs its whole fixed run.
     */
    private fun settle(until: () -> Boolean = { false }) = Host.settle(40, until = until)

    @Test
    fun startWithTheGrantLoadsTheStatusesAndStartsTheObserverService() {
        Host.grantTree()
        Host.status(Host.whatsAppStatuses, "a.jpg")
        Host.settings(autoSave = true, newStatus = false)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Stops once recentMediaState is non-null, meaning the list has loaded.
        settle { activity.viewModel.recentMediaState.value != null }

        val nav = activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        assertTrue(nav.childFragmentManager.primaryNavigationFragment is HomeFragment)
        assertEquals(listOf("a.jpg"), activity.viewModel.recentMediaState.value!!.map { it.name })
        assertEquals(MediaObserverService::class.java.name, app.nextStartedService.component!!.className)
        val receiver = activity.connectivityReceiver!!
        // The receiver is matched by identity, and its filter must carry CONNECTIVITY_ACTION.
        assertTrue(app.registeredReceivers.any {
            it.broadcastReceiver === receiver && it.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)
        })

        // After a full teardown, no registration with that receiver remains.
        controller.pause().stop().destroy()
        assertFalse(app.registeredReceivers.any { it.broadcastReceiver === receiver })
    }

    @Test
    fun theObserverServiceNeedsTheGrantAndAutoSaveOrNewStatus() {
        fun serviceStarted(vararg on: String): Boolean {
            // Clearing first makes each call report only the service started by the home screen it
            // just built.
            app.clearStartedServices()
            Host.settings("auto_save" in on, "new_status" in on)
            Host.home()
            settle()
            return app.nextStartedService != null
        }
        // Without the grant, no service starts even with both settings on.
        assertFalse(serviceStarted("auto_save", "new_status"))
        Host.grantTree()
        // With the grant, neither setting means no service, while new_status alone is enough to
        // start it.
        assertFalse(serviceStarted())
        assertTrue(serviceStarted("new_status"))
    }
}
