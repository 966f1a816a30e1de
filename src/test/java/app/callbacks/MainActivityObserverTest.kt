/*
 * Checks the home screen's in-app update check under Robolectric. A FakeAppUpdateManager holding
 * version 2 as a flexible update is placed in PlayUpdateManagerHolder before the activity starts,
 * so the screen asks it. The remote config default IS_FORCED_UPDATE picks the mode. With flexible,
 * the test walks the fake through accept, download and completion, then taps the snackbar's action
 * to install; with normal, no confirmation appears. tearDown clears the holder and resets the
 * default to normal, so other tests see neither.
 */
package app.callbacks

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.util.PlayUpdateManagerHolder
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import statussaver.statusdownloader.save.wa.status.storysaver.R
import java.time.Duration

/**
 * Issue 9 point 4: MainActivityObserver kind 2, the in-app update check. The Play Store is the app-update
 * library's own FakeAppUpdateManager, holding a flexible update.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityObserverTest {
    /**
     * 500 ms of main looper time lets the fake manager's listeners and the snackbar's posts run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @After
    fun tearDown() {
        PlayUpdateManagerHolder.updateManager = null
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("IS_FORCED_UPDATE" to "normal"))
    }

    /** The home screen started online with remote config's IS_FORCED_UPDATE [mode]; the store has version 2 as a flexible update. */
    private fun checkForUpdate(mode: String): Pair<MainActivity, FakeAppUpdateManager> {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("IS_FORCED_UPDATE" to mode))
        Host.install()
        val store = FakeAppUpdateManager(Host.context).apply { setUpdateAvailable(2, AppUpdateType.FLEXIBLE) }
        // Must be set before Host.home, so the check asked for at startup reaches this fake.
        PlayUpdateManagerHolder.updateManager = store
        // Started online: the connectivity receiver's startMain asks for the check.
        val activity = Host.home()
        idle()
        return activity to store
    }

    @Test
    fun flexibleUpdateIsDownloadedAndInstalledOnRestart() {
        val (activity, store) = checkForUpdate("flexible")
        // The confirmation dialog is visible only if the screen started a flexible update flow
        // with the fake.
        assertTrue(store.isConfirmationDialogVisible)
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        idle()
        assertEquals(activity.getString(R.string.update_downloaded),
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        assertTrue(store.isInstallSplashScreenVisible)
        // The !! fails the test if updateCheckPending holds no value at all, not only if it is
        // true.
        assertFalse(activity.statusViewModel.updateCheckPending.value!!)
    }

    @Test
    fun noUpdateCheckUnlessRemoteConfigSaysFlexible() {
        val (_, store) = checkForUpdate("normal")
        // With mode normal, the fake never shows its confirmation dialog, so no update flow was
        // started.
        assertFalse(store.isConfirmationDialogVisible)
    }
}
