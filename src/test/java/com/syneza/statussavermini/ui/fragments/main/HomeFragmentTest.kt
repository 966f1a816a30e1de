/*
 * Robolectric tests that drive the home screen: bottom navigation between pager pages, toolbar
 * items that start activities or move the nav graph, the drawer and its settings entry, and the
 * back-press chain. setUp builds MainActivity and takes the single HomeFragment from the first
 * top-level fragment's children. The page and menu helpers run the main looper after each action,
 * so assertions see the settled state. started pops intents one at a time, so each test reads them
 * in the order its actions fired them.
 */
package com.syneza.statussavermini.ui.fragments.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.ImageButton
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.findNavController
import com.syneza.statussavermini.ui.activities.DirectChatActivity
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.activities.setting.SettingActivity
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import statussaver.statusdownloader.save.wa.status.storysaver.R
import java.time.Duration

/** Issue 5 job 3: the home screen's bottom navigation, toolbar menu, drawer and back handling. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private lateinit var activity: MainActivity
    /**
     * Found once in setUp; tests reach its views through binding, which is nullable and asserted
     * with !!.
     */
    private lateinit var home: HomeFragment

    @Before
    fun setUp() {
        // Providers, folders and the tree grant are all in place before the activity is built, so
        // its first load sees them.
        Host.install()
        Host.grantTree()
        activity = Host.home()
        settle()
        // single() fails the setup unless exactly one HomeFragment sits among the first fragment's
        // children.
        home = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    /**
     * Ten 100 ms steps move the paused looper clock one second, running whatever was posted inside
     * that window.
     */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Each call removes the oldest unread started intent, so a test must read them in start order.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    /**
     * performIdentifierAction runs the toolbar item's handler as a tap would; also keeps its
     * Boolean result while the looper settles.
     */
    private fun menu(id: Int) = home.binding!!.toolbar.menu.performIdentifierAction(id, 0).also { settle() }

    private fun page(id: Int) {
        // Setting selectedItemId fires the bottom navigation's selection listener, which the
        // asserts expect to move the pager.
        home.binding!!.navView.selectedItemId = id
        settle()
    }

    @Test
    fun bottomNavigationToolbarMenuAndDrawerOpenTheirScreens() {
        val b = home.binding!!
        page(R.id.menu_wbStatus)
        assertEquals(1, b.vpStatusMain.currentItem)
        // The toolbar's WhatsApp item opens the page's app, or its store listing when it isn't installed
        menu(R.id.menu_whatsapp)
        // On page 1 the item yields this package's listing; after switching to page 0 the same
        // item yields a different one, so the target follows the current page.
        assertEquals("market://details?id=com.whatsapp.w4b", started().dataString)
        page(R.id.menu_saved)
        // The saved item is pager page 2 and the first item page 0.
        assertEquals(2, b.vpStatusMain.currentItem)
        page(R.id.menu_whatsapp)
        assertEquals(0, b.vpStatusMain.currentItem)
        menu(R.id.menu_whatsapp)
        assertEquals("market://details?id=com.whatsapp", started().dataString)

        menu(R.id.menu_direct_chat)
        assertEquals(DirectChatActivity::class.java.name, started().component!!.className)
        menu(R.id.call_mechanism)
        // This item changes the nav destination instead of starting an activity, so no intent is
        // read for it.
        assertEquals(R.id.appearanceBottomFragment, home.findNavController().currentDestination!!.id)

        (0 until b.toolbar.childCount).map(b.toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        // The drawer slides in as the screen draws its frames
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Each of the 10 rounds advances 50 ms and draws the decor view into an off-screen
            // 480x800 bitmap: 500 ms of looper time in all.
            activity.window.decorView.draw(Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)))
        }
        assertTrue(b.drawerLayout.isOpen)
        // The settings entry is looked up from the binding's root view.
        b.root.findViewById<android.view.View>(R.id.drawer_settings)!!.performClick()
        assertEquals(SettingActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun backGoesToTheFirstPageThenOffersTheExitSheetOrExitsOnASecondPress() {
        val b = home.binding!!
        // Start away from page 0 so the first back press has a page to return to.
        page(R.id.menu_saved)
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(0, b.vpStatusMain.currentItem)
        // The bottom navigation's selection follows the pager back to its first item.
        assertEquals(R.id.menu_whatsapp, b.navView.selectedItemId)

        // Not rated yet: the exit sheet
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(activity.adPurchaseHelper!!.isShowing)
        // Dismissed so the rated phase below starts with no sheet on screen.
        activity.adPurchaseHelper!!.dismiss()

        // Rated: a first press says how to leave, a second one within 2 s leaves
        PreferenceManager.getDefaultSharedPreferences(Host.context).edit().putBoolean("rateUs", true).commit()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(activity.getString(R.string.exit_app_txt), ShadowToast.getTextOfLatestToast())
        // No settle runs between these two presses, so the looper clock stays still and the second
        // falls inside the 2 s window.
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backWithTheDrawerOpenOnlyClosesIt() {
        // commit() writes synchronously, so the flag is set before the first press.
        PreferenceManager.getDefaultSharedPreferences(Host.context).edit().putBoolean("rateUs", true).commit()
        // Passing false opens the drawer at once, with none of the frame drawing the other test
        // needs.
        home.binding!!.drawerLayout.openDrawer(GravityCompat.START, false)
        // Two presses within 2 s: the second reaches the drawer, which closes, and the app stays
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        // isFinishing staying false shows neither press ended the activity.
        assertFalse(activity.isFinishing)
    }
}
