package saved.tabs

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.binding.MediaFragmentBinding
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.activities.status.TutorialActivity
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import com.syneza.statussavermini.utils.localDb.AppDatabase
import host.Host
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
import java.time.Duration

/** Issue 5 job 5: the saved pager (All / Images / Videos / Audios over Saved_Media) and its how-to screen. */
@RunWith(RobolectricTestRunner::class)
class SavedMainFragmentTest {
    @Before
    fun setUp() {
        Host.install()
        Host.grantTree()
        // The database object outlives a test in this JVM; each test starts as a fresh install.
        AppDatabase.getInstance(Host.context).clearAllTables()
    }

    private fun settle() = repeat(15) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private inline fun <reified T : Fragment> FragmentActivity.fragment(): T =
        generateSequence(supportFragmentManager.fragments) { l -> l.flatMap { it.childFragmentManager.fragments }.ifEmpty { null } }
            .flatten().filterIsInstance<T>().first()

    @Test
    fun savedStatusesFillTheirTabsAndAnEmptyTabLeadsToTheHowTo() {
        listOf("a.jpg", "b.jpg", "c.mp4").forEach { Host.status(Host.whatsAppStatuses, it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // a.jpg and c.mp4 are saved (the grid's download action)
        val vm = activity.viewModel
        runBlocking { vm.copyStatuses(vm.recentMediaState.value!!.filter { it.name == "a.jpg" } + vm.newStatusState.value!!) {} }
        activity.fragment<HomeFragment>().binding!!.navView.selectedItemId = R.id.menu_saved
        settle()

        val saved = activity.fragment<SavedMainFragment>()
        val b = saved.binding!!
        val tabs = (0 until b.tabLayout.tabCount).map { i ->
            b.tabLayout.getTabAt(i)!!.select()
            settle()
            val page = (saved.adapter.getFragment(i) as BasePreviewFragment<*>).binding as MediaFragmentBinding
            "${b.tabLayout.getTabAt(i)!!.text}: " + if (page.rvStatus.isShown) page.rvStatus.childCount else page.emptyDataLayout.tvTitle.text
        }
        assertEquals(listOf("All: 2", "Images: 1", "Videos: 1", "Audios: No saved statuses yet"), tabs)

        // The Audios tab is on screen: its button opens the how-to screen, whose back arrow closes it
        val audios = (saved.adapter.getFragment(3) as BasePreviewFragment<*>).binding as MediaFragmentBinding
        assertEquals(activity.getString(R.string.how_to_use), audios.emptyDataLayout.actionButton.text.toString())
        audios.emptyDataLayout.actionButton.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, intent.component!!.className)
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup().get()
        tutorial.findViewById<View>(R.id.btn_back_press)!!.performClick()
        assertTrue(tutorial.isFinishing)
    }
}
