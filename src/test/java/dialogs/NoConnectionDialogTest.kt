package dialogs

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import com.syneza.statussavermini.ui.activities.setting.SettingActivity
import com.syneza.statussavermini.view.models.StatusViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NoConnectionDialogTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun network(activity: SettingActivity, connected: Boolean) {
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val state = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, connected))
    }

    /** The dialog shown over a screen while the device is offline. */
    private fun show(): Pair<SettingActivity, NoConnectionDialog> {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        network(activity, false)
        val dialog = NoConnectionDialog()
        dialog.show(activity.supportFragmentManager, "no_connection")
        idle()
        return activity to dialog
    }

    @Test
    fun opensWifiSettingsAndGoesAwayWhenTheNetworkComesBack() {
        val (activity, dialog) = show()
        dialog.binding.btnWifi.performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // Still offline: a connectivity change leaves the dialog up.
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertTrue(dialog.dialog!!.isShowing)

        network(activity, true)
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        repeat(50) { if (dialog.isAdded) { idle(); Thread.sleep(20) } }
        assertFalse(dialog.isAdded)
    }

    @Test
    fun crossClosesAndFlagsTheErrorDataOpensDataSettings() {
        val (activity, dialog) = show()
        dialog.binding.btnData.performClick()
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        dialog.binding.crossBtn.performClick()
        idle()
        assertFalse(dialog.isAdded)
        assertEquals(true, ViewModelProvider(activity)[StatusViewModel::class.java].hasError.value)
    }
}
