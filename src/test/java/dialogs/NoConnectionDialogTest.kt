/*
 * Tests the NoConnectionDialog that MainActivity's connectivity receiver shows when the home
 * screen starts offline: its Wi-Fi and data buttons open system settings, a connectivity change
 * while still offline keeps a single dialog, reconnecting removes it, and the cross closes it and
 * runs the update check. network swaps Robolectric's active network info, and each change is
 * followed by a CONNECTIVITY_ACTION broadcast so the receiver re-reads it.
 */
package dialogs

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import host.Host
import host.fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NoConnectionDialogTest {
    /**
     * One 100 ms step of the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun network(connected: Boolean) {
        val cm = Host.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val state = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        // A Wi-Fi network marked available, with its connected flag equal to the argument.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, connected))
    }

    /** The home screen started while the device is offline: its connectivity receiver shows the dialog. */
    private fun show(): Pair<MainActivity, NoConnectionDialog> {
        Host.install()
        Host.grantTree()
        // Offline before the activity exists, so its first connectivity check finds no network.
        network(false)
        val activity = Host.home()
        idle()
        // Returns the first NoConnectionDialog found anywhere in the fragment tree.
        return activity to activity.fragment<NoConnectionDialog>()
    }

    @Test
    fun offlineStartShowsItOnceWifiOpensSettingsAndItGoesWhenTheNetworkComesBack() {
        val (activity, dialog) = show()
        assertTrue(dialog.dialog!!.isShowing)
        dialog.binding.btnWifi.performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // Still offline: a connectivity change leaves the one dialog up.
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertTrue(dialog.dialog!!.isShowing)
        // Counting top-level fragments shows the second broadcast did not add a second dialog.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is NoConnectionDialog })

        network(true)
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Up to 50 rounds of a looper step plus 20 ms real time, stopping early once the dialog is
        // removed.
        repeat(50) { if (dialog.isAdded) { idle(); Thread.sleep(20) } }
        assertFalse(dialog.isAdded)
    }

    @Test
    fun crossClosesAndRunsTheUpdateCheckDataOpensDataSettings() {
        val (activity, dialog) = show()
        // Offline, no update check has run yet; the cross asks for it (hasError), and the check clears isActive.
        assertTrue(activity.isActive)
        dialog.binding.btnData.performClick()
        // The data button targets the roaming settings screen.
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        dialog.binding.crossBtn.performClick()
        idle()
        assertFalse(dialog.isAdded)
        // isActive flipping to false shows the update check ran after the cross.
        assertFalse(activity.isActive)
    }
}
