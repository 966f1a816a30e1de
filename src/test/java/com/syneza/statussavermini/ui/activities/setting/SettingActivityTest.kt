/*
 * Drives SettingActivity under Robolectric and checks what each settings row does: the intents it
 * queues, the dialogs it shows, the preferences it writes and the services it starts or stops.
 * Each test builds the screen through open() and then clicks rows. Results are read back from
 * three places: the shadow activity's queue of started intents, the latest dialog Robolectric
 * recorded, and the default shared preferences. The global night mode is reset around every test
 * because the theme tests change a process-wide setting.
 */
package com.syneza.statussavermini.ui.activities.setting

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.syneza.statussavermini.ui.activities.LanguageActivity
import com.syneza.statussavermini.ui.activities.status.TutorialActivity
import com.syneza.statussavermini.ui.service.MediaObserverService
import com.willy.ratingbar.ScaleRatingBar
import host.Host
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import statussaver.statusdownloader.save.wa.status.storysaver.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * A getter, so each use looks the preferences up again instead of holding one instance across
     * tests.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(Host.context)

    /**
     * Creates, starts and resumes the activity, then runs what it posted to the main looper, so
     * its views and listeners are ready before a test clicks.
     */
    private fun open(): SettingActivity {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle()
        return activity
    }

    /**
     * With the default 0 ms it runs only tasks already due; a larger value also moves the paused
     * looper's clock forward, firing delayed posts that fall within it.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Takes the oldest queued intent off the shadow's queue, so each call consumes one and the
     * asserts must follow the clicks in the same order.
     */
    private fun started(activity: SettingActivity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * The dialog created most recently, so it has to be read right after the click that shows it.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Runs both before and after each test: setDefaultNightMode is process-wide, so a mode set by
     * one test would otherwise carry into the next.
     */
    @Before @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun rowsOpenLanguageTutorialShareAndLinksAndBackFinishes() {
        val activity = open()
        val b = activity.binding!!

        b.languageMenu.performClick()
        val language = started(activity)
        assertEquals(LanguageActivity::class.java.name, language.component!!.className)
        assertTrue(language.getBooleanExtra("permissionDenied", false))

        b.howToUseMenu.performClick()
        assertEquals(TutorialActivity::class.java.name, started(activity).component!!.className)

        b.shareAppMenu.performClick()
        val chooser = started(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent as its EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must carry a store link that ends in this app's own package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com/store/apps/details?id=" + activity.packageName))

        b.privacyMenu.performClick()
        assertEquals(Uri.parse(activity.getString(R.string.privacy_policy_url)), started(activity).data)
        b.termsMenu.performClick()
        assertEquals(Uri.parse(activity.getString(R.string.terms_url)), started(activity).data)

        // The toolbar's back arrow (RatingDialogClickListener 6)
        val arrow = (0 until b.toolbar.childCount).map { b.toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }
        // Clicking the navigation button finishes the screen and starts nothing.
        arrow.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun themeDialogStoresDarkAppliesItAndLabelsIt() {
        val activity = open()
        activity.binding!!.themeMenu.performClick()
        val dialog = latestDialog()
        // No theme stored yet: the system-default option is the checked one.
        assertTrue(dialog.requireViewById<android.widget.RadioButton>(R.id.default_check).isChecked)

        // The choice takes effect through Done: the asserts below see it stored under ThemeKey and
        // applied as the default night mode.
        dialog.requireViewById<View>(R.id.btn_dark_theme).performClick()
        dialog.requireViewById<View>(R.id.btn_theme_done).performClick()
        idle()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.getInt("ThemeKey", -100))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertFalse(dialog.isShowing)
        // The screen is built again: its label now names the stored theme.
        val again = open()
        assertEquals(activity.getString(R.string.dark), again.binding!!.themeText.text.toString())
        // The next app start applies the stored theme again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Rerunning the application's onCreate must read ThemeKey back and set dark again.
        activity.application.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    /**
     * With light stored beforehand, both the row's label and the dialog's checked option come from
     * ThemeKey. Done without a new pick leaves the mode at the follow-system value set by
     * resetNightMode.
     */
    @Test
    fun themeDialogShowsTheStoredChoiceAndDoneWithoutChangeAppliesNothing() {
        prefs.edit().putInt("ThemeKey", AppCompatDelegate.MODE_NIGHT_NO).commit()
        val activity = open()
        assertEquals(activity.getString(R.string.light), activity.binding!!.themeText.text.toString())
        activity.binding!!.themeMenu.performClick()
        val dialog = latestDialog()
        assertTrue(dialog.requireViewById<android.widget.RadioButton>(R.id.light_check).isChecked)

        dialog.requireViewById<View>(R.id.btn_theme_done).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun autoSaveAsksForNotificationsThenStartsAndStopsTheObserverService() {
        // The tree is granted before open(), so the screen starts with folder access and only the
        // notification permission stands in the way.
        Host.install()
        Host.grantTree()
        val activity = open()
        val app = shadowOf(activity.application)

        activity.binding!!.saveMenu.performClick()
        // Android 13+: the notification permission is asked for first.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        // auto_save is already stored true while the permission request is still unanswered.
        assertTrue(prefs.getBoolean("auto_save", false))
        app.grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Robolectric does not answer the request by itself, so the result is delivered by hand
        // with the request's own code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(MediaObserverService::class.java.name, app.nextStartedService.component!!.className)

        // A second click turns the switch off: false is stored and the observer service is
        // stopped.
        activity.binding!!.autoSaveSwitch.performClick()
        assertFalse(prefs.getBoolean("auto_save", true))
        assertEquals(MediaObserverService::class.java.name, app.nextStoppedService.component!!.className)
    }

    @Test
    fun switchesFallBackOffWithoutFolderAccessOrNotificationPermission() {
        // Host.install without grantTree leaves the screen with no folder access.
        Host.install()
        val activity = open()
        val b = activity.binding!!
        // No folder grant: the switch goes back off and nothing is stored or started.
        b.notificationMenu.performClick()
        assertFalse(b.newNotificationSwitch.isChecked)
        // contains is checked rather than a false value, so the assert fails if anything was
        // written at all.
        assertFalse(prefs.contains("new_status"))
        assertNull(shadowOf(activity.application).nextStartedService)

        // Folder granted but notifications refused: the switch goes back off, no service.
        Host.grantTree()
        b.newNotificationSwitch.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // Delivering a denial by hand plays the user refusing the notification permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(b.newNotificationSwitch.isChecked)
        assertNull(shadowOf(activity.application).nextStartedService)
    }

    @Test
    fun rateUsFourStarsOpensTheStoreAndRemembersIt() {
        val activity = open()
        activity.binding!!.rateUsMenu.performClick()
        val dialog = latestDialog()
        idle(1200) // the stars' 1 s animation, then the listener is attached
        // Four stars takes the store branch; the next test shows that three takes the mail branch.
        dialog.requireViewById<ScaleRatingBar>(R.id.ratingBar).setRating(4f)
        dialog.requireViewById<View>(R.id.btn_rate).performClick()

        val store = started(activity)
        assertEquals(Intent.ACTION_VIEW, store.action)
        // A market-scheme URI opened with ACTION_VIEW, naming this app's package.
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
        assertTrue(prefs.getBoolean("rateUs", false))
        assertFalse(dialog.isShowing)
    }

    /**
     * Three stars sends a SENDTO mail to a bare mailto: address, with the recipient carried in
     * EXTRA_EMAIL.
     */
    @Test
    fun rateUsThreeStarsOrFewerSendFeedbackMail() {
        val activity = open()
        activity.binding!!.rateUsMenu.performClick()
        val dialog = latestDialog()
        idle(1200)
        dialog.requireViewById<ScaleRatingBar>(R.id.ratingBar).setRating(3f)
        dialog.requireViewById<View>(R.id.btn_rate).performClick()

        val mail = started(activity)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals(activity.getString(R.string.feedback_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // The mail branch sets rateUs as well, so both branches record that the user has rated.
        assertTrue(prefs.getBoolean("rateUs", false))
    }
}
