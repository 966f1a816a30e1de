/*
 * Keeps the onboarding activity's page index and buttons in step with the selected pager page.
 */
package pager

import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.OnboardingBinding
import com.syneza.statussavermini.ui.activities.OnBoardingActivity
import statussaver.statusdownloader.save.wa.status.storysaver.R

/** Keeps the onboarding buttons in step with the page: the last page shows Start and no Skip. */
class OnBoardingPageHandler(private val binding: OnboardingBinding, private val activity: OnBoardingActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.currentPage = position
        // Position 2 counts as the last page, as with pages 0, 1 and 2.
        val last = position == 2
        binding.titleText.setText(if (last) R.string.onboarding_start else R.string.onboarding_next)
        val skipVisibility = if (last) android.view.View.INVISIBLE else android.view.View.VISIBLE
        // The description text and second divider hide together as the Skip control; INVISIBLE
        // keeps their layout space.
        binding.descriptionText.visibility = skipVisibility
        binding.secondDivider.visibility = skipVisibility
        if (last) activity.playScaleInAnimation()
    }
}
