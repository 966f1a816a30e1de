/*
 * Exercises the status grid on the home screen end to end under Robolectric. setUp installs the
 * host with the folder grant, empties the database and puts three images in whatsAppStatuses. It
 * then waits until the grid on screen has three cells. Tests find cells by the name of the adapter
 * item each one shows, drive the selection toolbar's menu, and check copies in
 * AppFileUtils.savedDir, saved-media rows in AppDatabase, and toasts. On the status pages the
 * menu_delete item saves the selection; on the saved page it asks first and then deletes.
 */
package app.home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.statuses.AppFileUtils
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import com.syneza.statussavermini.utils.localDb.AppDatabase
import host.Host
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import statussaver.statusdownloader.save.wa.status.storysaver.R
import java.io.File

/**
 * The status actions on the home screen's grids (issue 6, jobs 1-5): MainActivity with the folder grant and
 * three images in the WhatsApp status folder, its first page (WhatsApp images) shown.
 */
@RunWith(RobolectricTestRunner::class)
class StatusProcessingCoroutineTest {
    private lateinit var activity: MainActivity
    private lateinit var home: HomeFragment

    @Before
    fun setUp() {
        Host.install()
        Host.grantTree()
        Host.clearDatabase()
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { Host.status(Host.whatsAppStatuses, it) }
        activity = Host.home()
        settle { grid().childCount == 3 }
        // HomeFragment sits in the child manager of the first top-level fragment; single() fails
        // setUp if there is none or more than one.
        home = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<HomeFragment>().single()
    }

    /**
     * The default condition is never met, so a call without one runs the full settle and lets
     * pending work finish.
     */
    private fun settle(until: () -> Boolean = { false }) = Host.settle(60, until = until)

    /**
     * Flattens the view tree depth-first, each group before its children, so the whole window can
     * be searched for the grid.
     */
    private fun views(v: View): List<View> =
        if (v is android.view.ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /** The grid of the page on screen, and its cell showing [name]. */
    private fun grid() = views(activity.window.decorView).filterIsInstance<RecyclerView>().single { it.isShown && it.id == R.id.rv_status }

    /**
     * Matches cells by the item at their adapter position, not by order. single() fails if the
     * name is in zero or several bound cells, so only a cell on screen can be found.
     */
    private fun cell(name: String): View {
        val grid = grid()
        return (0 until grid.childCount).map { grid.getChildAt(it)!! }.single {
            (grid.adapter as app.status3.StatusAdapter).getItem(grid.getChildAdapterPosition(it)).let { m ->
                (m as com.syneza.statussavermini.models.StatusesModel).name == name
            }
        }
    }

    private fun selectionMenu(itemId: Int) {
        home.binding!!.toolbarSelection.menu.performIdentifierAction(itemId, 0)
        settle()
    }

    private fun saved(name: String) = File(AppFileUtils.savedDir, name)

    /**
     * Reads the saved-media rows synchronously with runBlocking and sorts the names, so checks
     * don't depend on insert order.
     */
    private fun rows() = runBlocking { AppDatabase.getInstance(Host.context).statusDao().getSavedMedia() }.map { it.name }.sorted()

    /**
     * The first name's long press starts selection mode; each later name is a plain tap, which
     * toggles it while selecting.
     */
    private fun select(vararg names: String) {
        cell(names.first()).performLongClick()
        settle()
        names.drop(1).forEach { cell(it).performClick(); settle() }
    }

    @Test
    fun downloadButtonSavesOneStatusOnce() {
        cell("b.jpg").findViewById<ImageView>(R.id.btn_download_image)!!.performClick()
        // Waits for both the row and the toast, since the save finishes off the main thread and
        // reports back through the looper.
        settle { rows().isNotEmpty() && ShadowToast.getTextOfLatestToast() != null }
        assertEquals(64L, saved("b.jpg").length())
        assertEquals(listOf("b.jpg"), rows())
        assertEquals("File saved in gallery", ShadowToast.getTextOfLatestToast())
        val button = cell("b.jpg").findViewById<ImageView>(R.id.btn_download_image)!!
        assertEquals(R.drawable.ic_items_downloaded_icon, shadowOf(button.drawable).createdFromResId)

        // A second tap only says so.
        ShadowToast.reset()
        // Shrinking the copy to 3 bytes lets the next checks show that a second tap leaves the
        // file as it is instead of copying again.
        saved("b.jpg").writeBytes(ByteArray(3))
        button.performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Already saved", ShadowToast.getTextOfLatestToast())
        assertEquals(3L, saved("b.jpg").length())
        // Only b.jpg is in savedDir, so the second tap made no extra copy under another name.
        assertEquals(listOf("b.jpg"), AppFileUtils.savedDir.list()!!.toList())
    }

    @Test
    fun longPressSelectsTapsToggleSelectAllAndBackClears() {
        val binding = home.binding!!
        select("a.jpg", "c.jpg")
        assertEquals(View.VISIBLE, binding.toolbarSelection.visibility)
        assertEquals("2 selected", binding.tvSelectedItemCount.text.toString())
        cell("c.jpg").performClick()
        settle()
        assertEquals(listOf("a.jpg"), home.selectedList.map { it.name })

        selectionMenu(R.id.select_all)
        assertEquals("3 selected", binding.tvSelectedItemCount.text.toString())
        assertTrue(home.selectedList.all { it.isChecked })

        // Back while selecting restores the normal toolbar and empties selectedList instead of
        // leaving the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(View.VISIBLE, binding.toolbar.visibility)
        assertTrue(home.selectedList.isEmpty())

        // Leaving the page clears it too.
        select("b.jpg")
        // Switching the bottom nav to the other status page also clears the selection.
        binding.navView.selectedItemId = R.id.menu_wbStatus
        settle()
        assertTrue(home.selectedList.isEmpty())
        assertFalse(binding.toolbarSelection.visibility == View.VISIBLE)
    }

    @Test
    fun saveSelectedSavesEachFileButLeavesASavedOne() {
        // The save runs on worker threads; what it hands back to the screen must not fail there.
        val workerErrors = ArrayList<Throwable>()
        // Uncaught exceptions on worker threads are collected rather than crashing, so the test
        // can assert none happened. The old handler is restored once the save settles.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> workerErrors += e }
        // A 3-byte b.jpg already in savedDir stands for an earlier save; it must stay unchanged
        // and get no row.
        saved("b.jpg").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(3))
        select("a.jpg", "b.jpg", "c.jpg")
        selectionMenu(R.id.menu_delete)
        // Two rows, a.jpg and c.jpg, mark the end of the save; b.jpg gets none because its copy
        // already existed.
        settle { rows().size == 2 }
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(listOf("a.jpg", "b.jpg", "c.jpg"), AppFileUtils.savedDir.list()!!.sorted())
        assertEquals(64L, saved("c.jpg").length())
        assertEquals(3L, saved("b.jpg").length())
        assertEquals(listOf("a.jpg", "c.jpg"), rows())
        assertEquals(View.VISIBLE, home.binding!!.toolbar.visibility)
        assertEquals(emptyList<Throwable>(), workerErrors)
    }

    @Test
    fun aStatusThatCannotBeReadLeavesNoEmptyCopy() {
        select("a.jpg", "c.jpg")
        // Deleting the source after selecting it makes the copy of a.jpg fail to read while c.jpg
        // still saves.
        File(Host.whatsAppStatuses, "a.jpg").delete()
        selectionMenu(R.id.menu_delete)
        // Waits for c.jpg's row and for the loading dialog to close, so the whole batch is done
        // before savedDir is checked.
        settle { rows().isNotEmpty() && activity.loadingLayoutDialog?.isShowing == false }
        // An empty a.jpg would make every later save skip it
        assertEquals(listOf("c.jpg"), AppFileUtils.savedDir.list()!!.sorted())
    }

    @Test
    fun shareSelectedSendsAllChecked() {
        select("a.jpg")
        selectionMenu(R.id.select_all)
        selectionMenu(R.id.menu_share)
        val chooser = shadowOf(activity).nextStartedActivity
        // The started activity is a chooser carrying the ACTION_SEND_MULTIPLE intent in
        // EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // Keeps only the text after the last slash of each Uri's last segment, so the provider's
        // path layout doesn't matter.
        assertEquals(listOf("a.jpg", "b.jpg", "c.jpg"), streams.map { it.lastPathSegment!!.substringAfterLast('/') }.sorted())
        assertTrue(home.selectedList.isEmpty())
    }

    @Test
    fun deleteSelectedOnSavedPageAsksThenDeletes() {
        select("a.jpg", "b.jpg")
        selectionMenu(R.id.menu_delete)
        // Saving two first gives the saved page two cells to act on.
        settle { rows().size == 2 }
        home.binding!!.navView.selectedItemId = R.id.menu_saved
        settle { grid().childCount == 2 }

        select("a.jpg", "b.jpg")
        selectionMenu(R.id.menu_delete)
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Cancel closes the dialog and keeps both files and both rows.
        dialog.findViewById<View>(R.id.btn_cancel)!!.performClick()
        settle()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("a.jpg", "b.jpg"), rows())

        select("a.jpg")
        selectionMenu(R.id.menu_delete)
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_delete)!!.performClick()
        settle { rows().size == 1 }
        assertFalse(saved("a.jpg").exists())
        assertTrue(saved("b.jpg").exists())
        assertEquals(listOf("b.jpg"), rows())
        // The status in the WhatsApp folder stays.
        assertTrue(File(Host.whatsAppStatuses, "a.jpg").exists())
    }
}
