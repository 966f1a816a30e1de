/*
 * Drives the WhatsApp and saved pages of the home screen and reads each status grid cell back as
 * one line of text: the file name plus the marks that are visible. The tests can then compare a
 * whole grid as a sorted list of strings. setUp installs the host and clears the database before
 * each test. start() builds a new home activity, tab() selects a pager tab and returns that page's
 * binding, and cells() renders every attached child of rv_status. Tests that need real statuses
 * call Host.grantTree and create the files before start().
 */
package app.status3

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import app.status.HomePagerFragment
import app.statuses.AppFileUtils
import app.ui.binding.MediaFragmentBinding
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity
import com.syneza.statussavermini.utils.localDb.AppDatabase
import host.Host
import host.fragment
import saved.tabs.SavedMainFragment
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import statussaver.statusdownloader.save.wa.status.storysaver.R
import ui.base.BasePreviewFragment
import java.io.File

/** Issue 5 job 6: the status grid's cell (StatusAdapter, ItemStatusBinding on rv_status). */
@RunWith(RobolectricTestRunner::class)
class StatusAdapterTest {
    /**
     * Replaced on every start(), so later tab() calls read the newest home screen; the earlier
     * screen is not torn down here.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        Host.install()
        Host.clearDatabase()
    }

    private fun settle() = Host.settle(15)

    /**
     * Calling this a second time makes the home screen reload, so it sees file and database
     * changes made after the first call.
     */
    private fun start() {
        activity = Host.home()
        settle()
    }

    /** The WhatsApp page's tab, opened. */
    private fun tab(i: Int): MediaFragmentBinding {
        // Selecting the tab and settling must come before the fragment is read, so that its grid
        // exists and is laid out. Index 0 is images, 1 videos and 2 audio, as the first test's
        // assertions show.
        val wa = activity.fragment<HomePagerFragment>()
        wa.binding!!.tabLayout.getTabAt(i)!!.select()
        settle()
        return (wa.adapter.getFragment(i) as BasePreviewFragment<*>).binding as MediaFragmentBinding
    }

    /**
     * Only attached children are listed, so a cell scrolled out of view would be missing; each
     * grid in these tests holds at most two entries.
     */
    private fun cellViews(page: MediaFragmentBinding) = (0 until page.rvStatus.childCount).map { page.rvStatus.getChildAt(it) }

    /**
     * Maps the view to its adapter position and then to its model; the cast assumes rv_status is
     * backed by StatusAdapter.
     */
    private fun model(page: MediaFragmentBinding, cell: View) =
        (page.rvStatus.adapter as StatusAdapter).getItem(page.rvStatus.getChildAdapterPosition(cell)) as StatusesModel

    /** Each cell as the user sees it: name, NEW badge, play / audio icon, checkbox, download button (or its saved mark). */
    private fun cells(page: MediaFragmentBinding) = cellViews(page).map { cell ->
        fun shown(id: Int) = cell.findViewById<View>(id)!!.visibility == View.VISIBLE
        // The checkbox state and the save mark are reported only when visible. A new, unselected
        // b.jpg with its download button showing reads "b.jpg new [ ] save".
        val box = cell.findViewById<CheckBox>(R.id.check_box_images)!!
        // The save mark is "saved" when the button's drawable was created from
        // ic_items_downloaded_icon, and "save" otherwise.
        val download = cell.findViewById<ImageView>(R.id.btn_download_image)!!
        listOfNotNull(
            model(page, cell).name,
            "new".takeIf { shown(R.id.newImageStatuses) },
            "play".takeIf { shown(R.id.img_play) },
            "audio".takeIf { shown(R.id.img_audio) },
            (if (box.isChecked) "[x]" else "[ ]").takeIf { shown(R.id.check_box_images) },
            (if (shadowOf(download.drawable).createdFromResId == R.drawable.ic_items_downloaded_icon) "saved" else "save")
                .takeIf { shown(R.id.btn_download_image) }
        ).joinToString(" ")
    }.sorted()

    @Test
    fun cellsShowTheirKindNewAndSavedMarksAndATapOpensThePreview() {
        Host.grantTree()
        listOf("a.jpg", "b.jpg", "c.mp4", "d.opus").forEach { Host.status(Host.whatsAppStatuses, it) }
        // An earlier run: a.jpg was seen (previewed) and saved
        start()
        // Marking a.jpg seen and writing a 64-byte copy into savedDir stands for an earlier run;
        // only the second start() makes the grid read both.
        runBlocking { AppDatabase.getInstance(Host.context).newStatusDao().markSeen("a.jpg") }
        File(AppFileUtils.savedDir, "a.jpg").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(64))
        start()

        // The mp4 goes to the videos tab with the play icon and the opus file goes to the audio
        // tab, each as its own single cell.
        assertEquals(listOf("c.mp4 new play save"), cells(tab(1)))
        assertEquals(listOf("d.opus new audio save"), cells(tab(2)))
        val images = tab(0)
        assertEquals(listOf("a.jpg saved", "b.jpg new save"), cells(images))

        // The tap hands the preview the whole images list plus b.jpg's index as POSITION; the list
        // is sorted before comparing because its order is not asserted.
        cellViews(images).single { model(images, it).name == "b.jpg" }.performClick()
        settle()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(StatusPreviewActivity::class.java.name, preview.component!!.className)
        val list = preview.getParcelableArrayListExtra(StatusPreviewActivity.STATUS_LIST, StatusesModel::class.java)!!
        assertEquals(listOf("a.jpg", "b.jpg"), list.map { it.name }.sorted())
        assertEquals("b.jpg", list[preview.getIntExtra(StatusPreviewActivity.POSITION, -1)].name)
    }

    @Test
    fun longPressPutsCheckboxesOnEveryCellButDemoCellsCanBeNeitherSelectedNorSaved() {
        // No folder grant: the permission dialog is closed and the WhatsApp tabs show the demo statuses
        start()
        activity.viewModel.isRefreshing.value = true
        settle()
        var images = tab(0)
        assertEquals(listOf("media_image_demo_1.jpg", "media_image_demo_2.jpg"), cells(images))
        // Long-pressing a demo cell leaves every row unchanged: no checkbox appears.
        cellViews(images).first().performLongClick()
        settle()
        assertEquals(listOf("media_image_demo_1.jpg", "media_image_demo_2.jpg"), cells(images))

        Host.grantTree()
        listOf("a.jpg", "b.jpg").forEach { Host.status(Host.whatsAppStatuses, it) }
        start()
        images = tab(0)
        // Long-pressing a real cell checks it and shows empty boxes on the others, and the
        // download button disappears from every row.
        cellViews(images).single { model(images, it).name == "a.jpg" }.performLongClick()
        settle()
        assertEquals(listOf("a.jpg new [x]", "b.jpg new [ ]"), cells(images))
    }

    @Test
    fun aCellHandedFromAnAudioToAVideoShowsOnlyThePlay() {
        Host.grantTree()
        listOf("c.mp4", "d.opus").forEach { Host.status(Host.whatsAppStatuses, it) }
        start()
        val vm = activity.viewModel
        // The copy completes under runBlocking before the saved tab is opened, so the saved page
        // finds both files.
        runBlocking { vm.copyStatuses(vm.newStatusState.value!! + vm.savedStatusState.value!!) {} }
        activity.fragment<HomeFragment>().binding!!.navView.selectedItemId = R.id.menu_saved
        settle()
        // The saved page's All tab holds both kinds in one grid
        val all = (activity.fragment<SavedMainFragment>().adapter.getFragment(0) as BasePreviewFragment<*>).binding as MediaFragmentBinding
        assertEquals(listOf("c.mp4 new play", "d.opus new audio"), cells(all))
        // The grid takes its cells back and hands them out again the other way round
        all.rvStatus.swapAdapter(all.rvStatus.adapter, true)
        settle()
        assertEquals(listOf("c.mp4 new play", "d.opus new audio"), cells(all))
    }
}
