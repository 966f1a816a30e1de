/*
 * Checks the two status pagers on the home screen by opening each tab in turn. Each tab is
 * summarised as its title, its visible cell count and, when shown, the empty state's title. One
 * test fills only whatsAppStatuses and expects every Business tab to be empty. The other registers
 * a launchable com.whatsapp package with the shadow package manager. An empty tab's button then
 * launches that app, while the Business pager's button opens its market listing because no such
 * package is installed.
 */
package app.status

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import app.status.ui.BusinessPagerFragment
import app.status3.StatusFragmentAdapter
import app.ui.binding.MediaFragmentBinding
import app.ui.binding.StatusMainFragmentBinding
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import host.Host
import host.fragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import statussaver.statusdownloader.save.wa.status.storysaver.R
import ui.base.BasePreviewFragment

/** Issue 5 job 4: the WhatsApp and Business pagers, their Images / Videos / Audios tabs and empty states. */
@RunWith(RobolectricTestRunner::class)
class HomePagerFragmentTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        Host.install()
        Host.grantTree()
    }

    /**
     * Settles with 15 as its argument and no stop condition, letting pending main-thread work run.
     */
    private fun settle() = Host.settle(15)

    private fun start() {
        activity = Host.home()
        settle()
    }

    /**
     * The tab is selected and settled before the adapter is asked for its fragment, so the page's
     * binding exists when it is read.
     */
    private fun page(b: StatusMainFragmentBinding, pages: StatusFragmentAdapter, tab: Int): MediaFragmentBinding {
        b.tabLayout.getTabAt(tab)!!.select()
        settle()
        return (pages.getFragment(tab) as BasePreviewFragment<*>).binding as MediaFragmentBinding
    }

    /** Each tab as the user opens it: its title, the cells shown, and the empty state's title when it shows. */
    private fun tabs(b: StatusMainFragmentBinding, pages: StatusFragmentAdapter) = (0 until b.tabLayout.tabCount).map { i ->
        val page = page(b, pages, i)
        // A hidden grid counts as 0 even if it still holds child views, so the count matches what
        // the user sees.
        val cells = if (page.rvStatus.isShown) page.rvStatus.childCount else 0
        "${b.tabLayout.getTabAt(i)!!.text}: $cells" + if (page.emptyDataLayout.root.isShown) " (${page.emptyDataLayout.tvTitle.text})" else ""
    }

    @Test
    fun theWhatsAppTabsShowItsStatusesByKindAndTheBusinessTabsAreEmpty() {
        listOf("a.jpg", "b.jpg", "c.mp4").forEach { Host.status(Host.whatsAppStatuses, it) }
        start()
        val wa = activity.fragment<HomePagerFragment>()
        // The two .jpg files land on Images and the .mp4 on Videos; Audios has none and shows its
        // empty-state title.
        assertEquals(listOf("Images: 2", "Videos: 1", "Audios: 0 (No audio statuses found)"), tabs(wa.binding!!, wa.adapter))

        activity.fragment<HomeFragment>().binding!!.navView.selectedItemId = R.id.menu_wbStatus
        settle()
        val business = activity.fragment<BusinessPagerFragment>()
        assertEquals(listOf("Images: 0 (No image statuses found)", "Videos: 0 (No video statuses found)",
            "Audios: 0 (No audio statuses found)"), tabs(business.binding!!, business.adapter))
    }

    @Test
    fun anEmptyTabsButtonOpensItsAppOrElseTheStoreListing() {
        // WhatsApp is installed, WhatsApp Business isn't
        val whatsApp = ComponentName("com.whatsapp", "com.whatsapp.Main")
        // Installing the package and adding a MAIN/LAUNCHER filter lets the package manager
        // resolve a launch intent for the app.
        shadowOf(Host.context.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = whatsApp.packageName })
            addActivityIfNotPresent(whatsApp)
            addIntentFilterForActivity(whatsApp, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        start()
        val wa = activity.fragment<HomePagerFragment>()
        page(wa.binding!!, wa.adapter, 0).emptyDataLayout.actionButton.performClick()
        assertEquals("com.whatsapp", shadowOf(activity).nextStartedActivity.component!!.packageName)

        activity.fragment<HomeFragment>().binding!!.navView.selectedItemId = R.id.menu_wbStatus
        settle()
        val business = activity.fragment<BusinessPagerFragment>()
        page(business.binding!!, business.adapter, 2).emptyDataLayout.actionButton.performClick()
        assertEquals("market://details?id=com.whatsapp.w4b", shadowOf(activity).nextStartedActivity.dataString)
    }
}
