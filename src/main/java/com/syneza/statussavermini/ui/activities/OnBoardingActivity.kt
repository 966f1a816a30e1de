/*
 * Runs an onboarding pager in immersive fullscreen and hands off to MainActivity. initViews sets
 * the immersive flags, builds the pager adapter, links the dots indicator, and registers
 * OnBoardingPageHandler with both the binding and the activity. It also gives firstDivider and
 * secondDivider OnBoardingClickListener kinds 0 and 1, and loads the NATIVE_ONBOARD native ad into
 * frameLayout. currentPage starts at 0 and playScaleInAnimation is public; neither is used inside
 * this file. Back starts MainActivity and clears this task.
 */
package com.syneza.statussavermini.ui.activities

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import adapters.OnBoardingAdapter
import adlayouts.AdLayouts
import ads.AdManager
import ads.AdPlacement
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.base.BaseActivity
import app.ui.binding.OnboardingBinding
import app.dispatch2.DispatchLambda
import app.dispatch2.DispatchLambda2
import app.ads.OnBoardingBindingInflater
import app.ads.OnBoardingClickListener
import handlers.ScaleInListener
import pager.OnBoardingPageHandler
import statussaver.statusdownloader.save.wa.status.storysaver.R

class OnBoardingActivity : BaseActivity<OnboardingBinding>(
    OnBoardingBindingInflater.instance
) {
    /**
     * Public and mutable, starting at the first page; nothing in this class changes it.
     */
    var currentPage = 0

    /**
     * The IMMERSIVE_STICKY flags let a swipe show the bars only briefly before they hide again by
     * themselves.
     */
    override fun initViews() {
        // Make sure the layout goes fullscreen
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )

        binding?.apply {

            // Init ViewPager2 and Indicator
            val adapter = OnBoardingAdapter(this@OnBoardingActivity)

            viewPager.apply {
                this.adapter = adapter
                // Keeps two pages on each side of the current one built, so nearby pages are not
                // recreated while swiping.
                offscreenPageLimit = 2
                isUserInputEnabled = true
            }

            // Bound after the adapter is assigned, so the indicator is attached to a pager that
            // already has its pages.
            dotsIndicator.setViewPager2(viewPager)

            // The page callback gets both the binding and the activity, which lets it act on views
            // and call activity methods as pages change.
            viewPager.registerOnPageChangeCallback(
                OnBoardingPageHandler(
                    this,
                    this@OnBoardingActivity
                )
            )

            // Button listeners
            firstDivider.setOnClickListener(
                OnBoardingClickListener(
                    binding = this@apply,
                    activity = this@OnBoardingActivity,
                    kind = 0
                )
            )

            secondDivider.setOnClickListener(
                OnBoardingClickListener(
                    binding = this@apply,
                    activity = this@OnBoardingActivity,
                    kind = 1
                )
            )

            // Same placement LanguageActivity may have requested earlier with no frame; here it is
            // given frameLayout and the onboarding layout.
            AdManager.instance.loadNativeAd(
                activity = this@OnBoardingActivity,
                placement = AdPlacement.NATIVE_ONBOARD,
                frameLayout = binding?.frameLayout,
                viewStubLayout = AdLayouts.onBoarding,
                adsMediaView = DispatchLambda(this@apply, 6),
                onContentShown = DispatchLambda2(this@apply, 7)
            )
        }
    }

    fun playScaleInAnimation() {
        // Does nothing when binding or titleText is null; ScaleInListener receives the animation's
        // callbacks.
        binding?.titleText?.let { txtTitle ->
            val scaleInAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_in)
            scaleInAnimation.setAnimationListener(
                ScaleInListener(this)
            )
            txtTitle.animation = scaleInAnimation
        }
    }

    override fun onBackPressed() {
        // CLEAR_TOP together with finishAffinity leaves MainActivity as the screen in front, with
        // this activity and those below it in the task finished.
        val home = Intent(this@OnBoardingActivity, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        this.startActivity(home)
        finishAffinity()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The same flags are applied again on regaining focus, because the bars can come back
        // while focus is elsewhere.
        if (hasFocus) {
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }
}
