/*
 * Drives the home screen's back-press exit sheet under Robolectric. Each test builds the home
 * activity with the folder grant and presses back through the dispatcher. It then checks the
 * sheet, whether the activity is finishing, and which intents it started. The sheet's stars open
 * the store listing for 5 stars and an ACTION_SENDTO intent for 3 stars. Once rated, back no
 * longer shows the sheet: it warns first and finishes on a second press.
 */
package app.callbacks

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import statussaver.statusdownloader.save.wa.status.storysaver.R
import java.time.Duration

/** The home screen's exit sheet (MainActivityObserver kind 0) and its actions. */
@RunWith(RobolectricTestRunner::class)
class DialogClickListenerTest {
    /**
     * Advances the main looper's clock by ms, so posted and delayed work due by then runs. The 100
     * ms default covers a back press but not the stars' 1 s animation.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun home(): MainActivity {
        Host.install()
        Host.grantTree()
        val activity = Host.home()
        idle(2000)
        // Takes whatever the start launched off the started-activity queue, so later
        // nextStartedActivity calls see only what the test's own clicks start.
        shadowOf(activity).nextStartedActivity // whatever the start opened
        return activity
    }

    private fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    @Test
    fun backOnHomeShowsTheExitSheetAndExitFinishes() {
        val activity = home()
        back(activity)
        assertTrue(activity.adPurchaseHelper!!.isShowing)
        assertFalse(activity.isFinishing)

        activity.exitBottomSheetBinding.tvExit.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sheetStarsRateAsInSettingsThenBackIsADoubleTapExit() {
        val activity = home()
        back(activity)
        idle(1200) // the stars' 1 s animation, then the listener is attached
        val stars = activity.exitBottomSheetBinding.ratingBar

        // Five stars starts ACTION_VIEW on the market listing, closes the sheet and stores rateUs
        // as true in the default preferences.
        stars.setRating(5f)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
        assertFalse(activity.adPurchaseHelper!!.isShowing)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("rateUs", false))

        stars.setRating(3f)
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity.action)

        // Rated: back no longer offers the sheet; one press warns, a second one within 2 s leaves.
        back(activity)
        assertFalse(activity.adPurchaseHelper!!.isShowing)
        assertEquals(activity.getString(R.string.exit_app_txt), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        back(activity)
        assertTrue(activity.isFinishing)
        // Null shows the finishing press started nothing new, neither the store nor a send-to
        // intent.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
