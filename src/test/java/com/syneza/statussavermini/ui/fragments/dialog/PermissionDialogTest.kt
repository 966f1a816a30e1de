/*
 * Checks the PermissionDialog that MainActivity's home screen shows while no folder tree is
 * granted. Granting opens the document tree picker, and once a tree comes back it is persisted and
 * the statuses load. Cancel shows the demo statuses, and back on the dialog closes the app. The
 * dialog is found by searching every level of the fragment tree. Each start settles the looper
 * before the dialog is read, because it appears only after startup work has run.
 */
package com.syneza.statussavermini.ui.fragments.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.DocumentsContract
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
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

/** Issue 5 job 2: without the folder grant the home screen opens PermissionDialog. */
@RunWith(RobolectricTestRunner::class)
class PermissionDialogTest {
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(Host.context)

    @Before
    fun setUp() = Host.install()

    private fun settle(until: () -> Boolean = { false }) = Host.settle(40, until = until)

    /**
     * setup runs create through resume; the settle after it lets the home screen show the dialog.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also { settle() }

    private fun home(): MainActivity = start().get()

    /**
     * The home toolbar's get_permission item, reached through the dialog's parent fragment
     * manager, which holds the HomeFragment.
     */
    private fun grantItem(activity: MainActivity) = activity.permissionDialog()!!.parentFragmentManager.fragments
        .filterIsInstance<HomeFragment>().single().binding!!.toolbar.menu.findItem(R.id.get_permission)

    /**
     * generateSequence yields the top fragment list, then the children of every fragment in it,
     * level by level, and stops at the first empty level; flatten searches all of them.
     */
    private fun FragmentActivity.permissionDialog(): PermissionDialog? =
        generateSequence(supportFragmentManager.fragments) { l -> l.flatMap { it.childFragmentManager.fragments }.ifEmpty { null } }
            .flatten().filterIsInstance<PermissionDialog>().firstOrNull()

    private fun PermissionDialog.click(id: Int) = dialog!!.findViewById<View>(id)!!.performClick()

    @Test
    fun grantOpensTheTreePickerAtAndroidMediaThenPersistsItAndLoadsTheLists() {
        Host.status(Host.whatsAppStatuses, "a.jpg")
        val controller = start()
        val activity = controller.get()
        val dialog = activity.permissionDialog()!!
        assertTrue(dialog.dialog!!.isShowing)
        val grantItem = grantItem(activity)
        assertTrue(grantItem.isVisible)

        dialog.click(R.id.btn_grant_permission)
        // The picker is started for a result, so it is read from the for-result queue; its initial
        // URI points at Android/media on primary storage.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
        assertEquals("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia",
            picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri::class.java).toString())

        // The picker covers the app; the user picks Android/media
        controller.pause().stop()
        // The result arrives while the activity is stopped, as it would behind the picker.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Host.treeUri))
        controller.start().resume()
        settle { activity.viewModel.recentMediaState.value != null }
        assertEquals(listOf(Host.treeUri), Host.context.contentResolver.persistedUriPermissions.map { it.uri })
        // Granting the tree also turns auto_save on.
        assertTrue(prefs.getBoolean("auto_save", false))
        assertEquals(listOf("a.jpg"), activity.viewModel.recentMediaState.value!!.map { it.name })
        assertEquals(null, activity.permissionDialog())
        // The item captured before the grant is hidden afterwards.
        assertFalse(grantItem.isVisible)
    }

    @Test
    fun cancelShowsTheDemoStatusesWithAutoSaveOffWhileBackClosesTheApp() {
        // auto_save starts true, so the test shows that cancel turns it off.
        prefs.edit().putBoolean("auto_save", true).commit()
        var activity = home()
        activity.permissionDialog()!!.click(R.id.btn_cancel_permission)
        settle { activity.viewModel.recentMediaState.value != null }
        assertEquals(null, activity.permissionDialog())
        assertFalse(prefs.getBoolean("auto_save", true))
        assertEquals(listOf("media_image_demo_1.jpg", "media_image_demo_2.jpg"),
            activity.viewModel.recentMediaState.value!!.map { it.name }.sorted())
        assertFalse(activity.isFinishing)

        // The next start asks again; back on the dialog leaves the app
        activity = home()
        @Suppress("DEPRECATION")
        activity.permissionDialog()!!.dialog!!.onBackPressed()
        settle()
        assertTrue(activity.isFinishing)
        assertTrue(Host.context.contentResolver.persistedUriPermissions.isEmpty())
    }
}
