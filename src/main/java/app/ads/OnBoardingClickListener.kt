/*
 * Handles clicks on the onboarding buttons: kind 0 acts as next and any other kind as skip, both
 * driving the ViewPager2 whose page 2 is treated as the last.
 */
package app.ads

import android.content.Intent
import android.view.View
import com.syneza.statussavermini.databinding.ActivityOnBoardingBinding
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.activities.OnBoardingActivity
import com.syneza.statussavermini.utils.TinyDB
import ads.AdUtils

class OnBoardingClickListener(private val binding: ActivityOnBoardingBinding, private val activity: OnBoardingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Events are logged before the page changes, so currentItem still names the page
                // the user was on; page 2 logs nothing here.
                when (binding.viewPager.currentItem) {
                    0 -> AdUtils.logFirebaseEvent(activity, "onboarding_screen_easy_download_next")
                    1 -> AdUtils.logFirebaseEvent(activity, "onboarding_screen_easy_content_next")
                }
                // Pages 0 and 1 advance by one, so next goes 0 to 1 to 2; a press on page 2 stores
                // OnBoardKey as true and opens MainActivity.
                if (binding.viewPager.getCurrentItem() != 2) {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                } else if (binding.viewPager.getCurrentItem() == 2) {
                    AdUtils.logFirebaseEvent(activity, "onboarding_screen_quick_sharing_start")
                    TinyDB(activity).putBoolean("OnBoardKey", true)
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activity.startActivity(intent)
                    // finishAffinity closes this activity and those below it in the task with the
                    // same affinity, leaving MainActivity.
                    activity.finishAffinity()
                }
            }
            else -> {
                when (binding.viewPager.currentItem) {
                    0 -> AdUtils.logFirebaseEvent(activity, "onboarding_screen_easy_download_skip")
                    1 -> AdUtils.logFirebaseEvent(activity, "onboarding_screen_easy_content_skip")
                }
                // Skip jumps to page 2 instead of leaving, so the user must still press next there
                // to reach MainActivity.
                binding.viewPager.setCurrentItem(2)
            }
        }
    }
}
