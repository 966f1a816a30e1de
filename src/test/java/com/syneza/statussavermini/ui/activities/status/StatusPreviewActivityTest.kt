/*
 * Exercises StatusPreviewActivity against real files: statuses are written into the WhatsApp
 * status folder, listed through StatusScanner and passed in as intent extras. The tests then click
 * the top bar's menu items to download, delete, share and repost. After each click the test waits
 * with settle until a condition holds, because the result only appears after later looper turns.
 * Results are checked in three places: files under AppFileUtils.savedDir, the rows getSavedMedia
 * returns, and the latest toast text.
 */
package com.syneza.statussavermini.ui.activities.status

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.preview.PreviewFragment
import app.statuses.AppFileUtils
import app.statuses.StatusScanner
import repository.StatusRepository
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.utils.localDb.AppDatabase
import host.Host
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import statussaver.statusdownloader.save.wa.status.storysaver.R
import java.io.File
import java.io.FileNotFoundException

/** The preview screen: paging, the menu's download / delete, share and repost (issue 6, jobs 5-7). */
@RunWith(RobolectricTestRunner::class)
class StatusPreviewActivityTest {

    /**
     * Runs before each test; clearing the database here is what lets savedRows() start empty.
     */
    @Before
    fun setUp() {
        Host.install()
        Host.grantTree()
        Host.clearDatabase()
    }

    /** The WhatsApp statuses as the app lists them (documents provider). */
    private fun statuses(vararg names: String): List<StatusesModel> {
        // Each name becomes a file in the status folder, then the listing is read the way the app
        // reads it.
        names.forEach { Host.status(Host.whatsAppStatuses, it) }
        // runBlocking because fetchWhatsAppStatuses suspends; sorting by name puts the list in the
        // order given, for example a.jpg at 0 and b.jpg at 1.
        return runBlocking { StatusScanner.fetchWhatsAppStatuses("1", Host.context) }.sortedBy { it.name }
    }

    /** Starts the preview with the extras BasePreviewFragment.openPreview puts. */
    private fun open(list: List<StatusesModel>, position: Int, deleteMode: Boolean = false): StatusPreviewActivity {
        // deleteMode sets three extras together: fromSaved, fromScreen as saved instead of 1, and
        // DELETE_MODE. isDemo follows the first status only.
        val intent = Intent(Host.context, StatusPreviewActivity::class.java)
            .putExtra("fromSaved", deleteMode).putExtra("fromScreen", if (deleteMode) "saved" else "1")
            .putExtra("isDemo", list.first().isDemo)
            .putExtra(StatusPreviewActivity.STATUS_LIST, ArrayList(list))
            .putExtra(StatusPreviewActivity.POSITION, position)
            .putExtra(StatusPreviewActivity.DELETE_MODE, deleteMode)
        // settle runs after setup so the pager and its pages exist before the test reads them.
        return Robolectric.buildActivity(StatusPreviewActivity::class.java, intent).setup().get().also { settle() }
    }

    /**
     * Tests pass a condition so the wait stops as soon as the effect under test has appeared.
     */
    private fun settle(until: () -> Boolean = { false }) = Host.settle(100, 50, until)

    /**
     * Goes through the top bar's menu as a tap would, so the activity's own menu handling runs.
     */
    private fun StatusPreviewActivity.click(itemId: Int) =
        getBinding()!!.appTopBar.menu.performIdentifierAction(itemId, 0)

    /**
     * Reads the saved rows straight from the DAO, not through the screen.
     */
    private fun savedRows() = runBlocking { AppDatabase.getInstance(Host.context).statusDao().getSavedMedia() }

    /**
     * Several PreviewFragments can exist at once; the resumed one is the page on screen, and
     * single fails if none or more than one is resumed.
     */
    private fun shownPage(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<PreviewFragment>().single { it.isResumed }

    @Test
    fun previewOpensAtPositionAndDownloadSavesShownStatus() {
        val list = statuses("a.jpg", "b.jpg")
        val activity = open(list, 1)
        assertEquals(1, activity.getBinding()!!.vpager.currentItem)
        assertEquals("b.jpg", shownPage(activity).statusesModel!!.name)

        // The download copies the shown status, b.jpg at position 1, not the first one in the
        // list.
        activity.click(R.id.menu_download)
        val saved = File(AppFileUtils.savedDir, "b.jpg")
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(saved.exists())
        // The copy must have the same length as the source file, 64 bytes, which the share test
        // also reads back.
        assertEquals(64L, saved.length())
        assertEquals(listOf(saved.absolutePath), savedRows().map { it.path })
        assertEquals("File saved in gallery", ShadowToast.getTextOfLatestToast())

        // Clearing the last toast makes the wait below stop on the new toast, not on the earlier
        // one.
        ShadowToast.reset()
        activity.click(R.id.menu_download)
        settle { ShadowToast.getTextOfLatestToast() != null }
        // A second download of the same file adds no second row.
        assertEquals("Already saved", ShadowToast.getTextOfLatestToast())
        assertEquals(1, savedRows().size)
    }

    /**
     * The resource id the download item's icon was built from, which tells the icon states apart.
     */
    private fun StatusPreviewActivity.downloadIcon() = shadowOf(downloadMenuItem!!.icon).createdFromResId

    /**
     * Two previews are open at once: a download in the normal one switches its own icon, while the
     * one in delete mode keeps its delete icon.
     */
    @Test
    fun downloadTurnsTheItemIntoTheDownloadedIconInAnOpenPreviewNotInDeleteModeNorLater() {
        val list = statuses("a.jpg", "b.jpg")
        val deleting = open(list, 0, deleteMode = true)
        val activity = open(list, 0)
        assertEquals(R.drawable.ic_download_icon, activity.downloadIcon())

        activity.click(R.id.menu_download)
        settle { activity.downloadIcon() == R.drawable.ic_items_downloaded_icon }
        assertEquals(R.drawable.ic_items_downloaded_icon, activity.downloadIcon())
        assertEquals(R.drawable.ic_delete_icon, deleting.downloadIcon())
        // A preview opened afterwards on b.jpg, not saved, keeps the plain icon.
        assertEquals(R.drawable.ic_download_icon, open(list, 1).downloadIcon())
    }

    @Test
    fun deleteModeDeletesShownStatusAndClosesAfterLast() {
        // Both files are copied and inserted as saved rows first, because delete mode works on the
        // saved copies, not on the status folder.
        val list = statuses("a.jpg", "b.mp4")
        list.forEach { assertTrue(AppFileUtils.copyStatus(it, Host.context)) }
        runBlocking { StatusRepository(AppDatabase.getInstance(Host.context)).insertSaved(list) }
        val saved = list.map { File(AppFileUtils.savedDir, it.name) }
        // The saved page lists the Saved_Media rows.
        val activity = open(savedRows().sortedBy { it.name }, 1, deleteMode = true)

        activity.click(R.id.menu_download)
        // The wait ends once the file is gone and the activity's list has shrunk to one.
        settle { !saved[1].exists() && activity.statuses.size == 1 }
        assertFalse(saved[1].exists())
        assertTrue(saved[0].exists())
        assertEquals(listOf("a.jpg"), savedRows().map { it.name })
        // The pager's adapter drops the deleted page as well.
        assertEquals(1, activity.adapter.itemCount)
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast())

        // Deleting the last status leaves nothing to show, so the screen finishes.
        activity.click(R.id.menu_download)
        settle { activity.isFinishing }
        assertFalse(saved[0].exists())
        assertTrue(savedRows().isEmpty())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shareSendsShownFileAndDemoThroughRawProvider() {
        // Share sends the scanner's document URI for a real status. For a demo status it sends a
        // content URI from the raw resource provider.
        val list = statuses("a.jpg", "b.jpg")
        val activity = open(list, 0)
        activity.click(R.id.menu_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(Uri.parse(list[0].fileUri), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        // The receiving app reads the shared document through the documents provider.
        assertEquals(64, Host.context.contentResolver.openInputStream(Uri.parse(list[0].fileUri))!!.use { it.readBytes().size })

        // A demo status carries a raw resource id instead of a file in the status folder.
        val demo = StatusesModel("media_image_demo_1.jpg").apply { isDemo = true; rawId = R.raw.media_image_demo_1 }
        val demoActivity = open(listOf(demo), 0)
        demoActivity.click(R.id.menu_share)
        val demoSend = shadowOf(demoActivity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = demoSend.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("statussaver.statusdownloader.save.wa.status.storysaver.rawresourceprovider", uri.authority)
        val raw = Host.context.resources.openRawResource(R.raw.media_image_demo_1).use { it.readBytes() }
        // The provider serves the raw resource's bytes unchanged.
        assertTrue(raw.contentEquals(Host.context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }))
        assertEquals("image/jpeg", Host.context.contentResolver.getType(uri))
        // An id that names no raw resource is no file.
        val unknown = Uri.parse("content://${uri.authority}/1")
        assertNull(Host.context.contentResolver.getType(unknown))
        assertThrows(FileNotFoundException::class.java) { Host.context.contentResolver.openInputStream(unknown) }
    }

    @Test
    fun downloadOfAVanishedStatusSaysItFailed() {
        // The file is deleted after listing, so the preview holds a status whose file is gone. The
        // copy must fail, leaving no saved file and no row.
        val list = statuses("a.jpg")
        File(Host.whatsAppStatuses, "a.jpg").delete()
        val activity = open(list, 0)
        activity.click(R.id.menu_download)
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Could not save the status", ShadowToast.getTextOfLatestToast())
        assertFalse(File(AppFileUtils.savedDir, "a.jpg").exists())
        assertTrue(savedRows().isEmpty())
    }

    /**
     * Registers the package, and a launcher activity for it, with the shadow package manager, so a
     * check for whether the app is installed finds it.
     */
    private fun installApp(pkg: String) {
        val pm = shadowOf(Host.context.packageManager)
        pm.installPackage(android.content.pm.PackageInfo().apply { packageName = pkg })
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg)
        pm.addResolveInfoForIntent(launch, android.content.pm.ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" }
        })
    }

    @Test
    fun repostSendsToChosenAppOrSaysItIsMissing() {
        // Only com.whatsapp is installed: the default choice sends to it, while picking the
        // business row ends in a toast.
        installApp("com.whatsapp")
        val list = statuses("a.jpg")
        val activity = open(list, 0)

        activity.click(R.id.menu_repost)
        settle()
        // A var, because the second repost shows a new dialog that is read again below.
        var dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Done with no row touched uses the first choice, which is already checked.
        dialog.findViewById<android.view.View>(R.id.btn_done)!!.performClick()
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("com.whatsapp", send.`package`)
        assertEquals(Uri.parse(list[0].fileUri), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        assertFalse(dialog.isShowing)

        // Business is not installed: its row, then Done, gives the message and sends nothing.
        activity.click(R.id.menu_repost)
        settle()
        dialog = ShadowDialog.getLatestDialog()
        // Clicking the row's container checks its radio button r2 and unchecks r1.
        dialog.findViewById<android.view.View>(R.id.radioButton2)!!.performClick()
        assertTrue(dialog.findViewById<android.widget.RadioButton>(R.id.r2)!!.isChecked)
        assertFalse(dialog.findViewById<android.widget.RadioButton>(R.id.r1)!!.isChecked)
        dialog.findViewById<android.view.View>(R.id.btn_done)!!.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("WhatsApp Business is not installed", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
    }
}
