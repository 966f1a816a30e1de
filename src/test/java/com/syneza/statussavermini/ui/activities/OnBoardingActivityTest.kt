/*
 * Tests the three-page onboarding screen. firstDivider acts as Next, or Start on the last page,
 * and secondDivider acts as Skip, with the title text and the description's visibility following
 * the current page. Finishing from the last page stores OnBoardKey, opens MainActivity and
 * finishes the screen. Back also opens MainActivity and finishes, but leaves the flag unset.
 */
package com.syneza.statussavermini.ui.activities

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import statussaver.statusdownloader.save.wa.status.storysaver.R

@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest {
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(Host.context)

    private fun start() = Robolectric.buildActivity(OnBoardingActivity::class.java, Intent(Host.context, OnBoardingActivity::class.java)).setup().get()

    /** Three pages; Skip jumps to the last (Start, no Skip), where the button ends onboarding and opens the main screen. */
    @Test
    fun skipGoesToTheLastPageWhoseButtonOpensTheMainScreen() {
        val onBoarding = start()
        val binding = onBoarding.binding!!
        // The first page shows the Next title with its description visible.
        assertEquals(3, binding.viewPager.adapter!!.itemCount)
        assertEquals(onBoarding.getString(R.string.onboarding_next), binding.titleText.text.toString())
        assertEquals(View.VISIBLE, binding.descriptionText.visibility)

        // Skip jumps from page 0 straight to 2. There the title turns to Start and the description
        // is hidden but keeps its space, while nothing is started and no flag is stored.
        binding.secondDivider.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, binding.viewPager.currentItem)
        assertEquals(2, onBoarding.currentPage)
        assertEquals(onBoarding.getString(R.string.onboarding_start), binding.titleText.text.toString())
        assertEquals(View.INVISIBLE, binding.descriptionText.visibility)
        assertNull(shadowOf(onBoarding).nextStartedActivity)
        assertFalse(prefs.getBoolean("OnBoardKey", false))

        // On the last page the same button stores the flag, starts MainActivity with CLEAR_TOP and
        // finishes.
        binding.firstDivider.performClick()
        val main = shadowOf(onBoarding).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(prefs.getBoolean("OnBoardKey", false))
        assertTrue(onBoarding.isFinishing)
    }

    /** Next before the last page only turns the page; Back leaves for the main screen without marking onboarding done. */
    @Test
    fun nextTurnsOnePageAndBackLeavesWithoutTheFlag() {
        val onBoarding = start()
        // From page 0, Next moves to page 1 and keeps the Next title.
        onBoarding.binding!!.firstDivider.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, onBoarding.binding!!.viewPager.currentItem)
        assertEquals(onBoarding.getString(R.string.onboarding_next), onBoarding.binding!!.titleText.text.toString())
        assertNull(shadowOf(onBoarding).nextStartedActivity)

        // Back from a middle page opens MainActivity without storing the flag.
        onBoarding.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(onBoarding).nextStartedActivity.component!!.className)
        assertFalse(prefs.getBoolean("OnBoardKey", false))
        assertTrue(onBoarding.isFinishing)
    }
}
