/*
 * Tests SavedMainFragment's four tabs over saved media and the how-to screen an empty tab links
 * to, plus clearing of a select-all when the user leaves a tab. Each test saves statuses through
 * the view model's copyStatuses, switches the bottom navigation to the saved page and selects
 * tabs, settling the looper after each step. A tab page's BasePreviewFragment binding shows either
 * its list or an empty layout, and the first test summarises each tab from which one is shown.
 */
package saved.tabs

import android.view.View
import app.ui.binding.MediaFragmentBinding
import com.syneza.statussavermini.ui.activities.status.TutorialActivity
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import host.Host
import host.fragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import statussaver.statusdownloader.save.wa.status.storysaver.R
import ui.base.BasePreviewFragment

/** Issue 5 job 5: the saved pager (All / Images / Videos / Audios over Saved_Media) and its how-to screen. */
@RunWith(RobolectricTestRunner::class)
class SavedMainFragmentTest {
    @Before
    fun setUp() {
        Host.install()
        Host.grantTree()
        Host.clearDatabase()
    }

    /**
     * Fifteen 100 ms looper steps with short real sleeps between them.
     */
    private fun settle() = Host.settle(15)

    @Test
    fun savedStatusesFillTheirTabsAndAnEmptyTabLeadsToTheHowTo() {
        listOf("a.jpg", "b.jpg", "c.mp4").forEach { Host.status(Host.whatsAppStatuses, it) }
        val activity = Host.home()
        settle()
        // a.jpg and c.mp4 are saved (the grid's download action)
        val vm = activity.viewModel
        // Keeps a.jpg from the image list and adds newStatusState, which holds c.mp4, so one image
        // and one video are saved.
        runBlocking { vm.copyStatuses(vm.recentMediaState.value!!.filter { it.name == "a.jpg" } + vm.newStatusState.value!!) {} }
        activity.fragment<HomeFragment>().binding!!.navView.selectedItemId = R.id.menu_saved
        settle()

        val saved = activity.fragment<SavedMainFragment>()
        val b = saved.binding!!
        val tabs = (0 until b.tabLayout.tabCount).map { i ->
            b.tabLayout.getTabAt(i)!!.select()
            settle()
            // The adapter's cached page for tab i, cast to reach its list and empty layout.
            val page = (saved.adapter.getFragment(i) as BasePreviewFragment<*>).binding as MediaFragmentBinding
            "${b.tabLayout.getTabAt(i)!!.text}: " + if (page.rvStatus.isShown) page.rvStatus.childCount else page.emptyDataLayout.tvTitle.text
        }
        // All shows both saved files; Audios has none, so its summary is the empty title.
        assertEquals(listOf("All: 2", "Images: 1", "Videos: 1", "Audios: No saved statuses yet"), tabs)

        // The Audios tab is on screen: its button opens the how-to screen, whose back arrow closes it
        val audios = (saved.adapter.getFragment(3) as BasePreviewFragment<*>).binding as MediaFragmentBinding
        assertEquals(activity.getString(R.string.how_to_use), audios.emptyDataLayout.actionButton.text.toString())
        audios.emptyDataLayout.actionButton.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, intent.component!!.className)
        // The captured intent is reused so TutorialActivity starts as the button asked.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup().get()
        tutorial.findViewById<View>(R.id.btn_back_press)!!.performClick()
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun selectAllOnTheImagesTabIsClearedWhenTheTabIsLeft() {
        Host.status(Host.whatsAppStatuses, "a.jpg")
        val activity = Host.home()
        settle()
        val vm = activity.viewModel
        runBlocking { vm.copyStatuses(vm.recentMediaState.value!!) {} }
        val home = activity.fragment<HomeFragment>().binding!!
        home.navView.selectedItemId = R.id.menu_saved
        settle()
        val tabs = activity.fragment<SavedMainFragment>().binding!!.tabLayout
        // Tab 1 is Images, which holds a.jpg.
        tabs.getTabAt(1)!!.select()
        settle()
        // Select-all comes from the selection toolbar, which replaces the normal one while items
        // are selected.
        home.toolbarSelection.menu.performIdentifierAction(R.id.select_all, 0)
        settle()
        assertEquals("1 selected", home.tvSelectedItemCount.text.toString())
        // Leaving for Videos clears the selection and brings the normal toolbar back.
        tabs.getTabAt(2)!!.select()
        settle()
        assertEquals(View.VISIBLE, home.toolbar.visibility)
        assertTrue(activity.fragment<HomeFragment>().selectedList.isEmpty())
    }
}
