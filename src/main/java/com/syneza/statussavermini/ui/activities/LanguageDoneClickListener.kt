package com.syneza.statussavermini.ui.activities

import android.view.View
import actions.AppActions
import ads.DefaultAdManager
import ads.AdPlacement
import ads.logFirebaseEvent
import app.ads.LanguageActionLambda
import app.ui.binding.PulsatorListBinding
import com.syneza.statussavermini.utils.TinyDB

/**
 * The language screen's Done button (kind 2): stores and applies the picked language and marks the
 * language step done. From the splash the language-done interstitial comes next and then the next
 * screen; from settings the screen closes.
 */
class LanguageDoneClickListener(private val kind: Int, private val activity: LanguageActivity, private val binding: PulsatorListBinding) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            else -> {
                binding.pulsatorLayout.stop()
                val code = activity.languageCode.takeUnless { it.isNullOrEmpty() } ?: AppActions.getLanguageCode(activity)
                val store = TinyDB(activity)
                store.prefs.edit().putString("LanguageCode", code).apply()
                store.putBoolean("LanguageKey", true)
                AppActions.applyLanguage(activity.applicationContext, code)
                if (activity.fromSplash) {
                    activity.logFirebaseEvent("language_done")
                    DefaultAdManager.getInstance().showInterstitial(
                        activity,
                        AdPlacement.INTER_SPLASH_LANG_DONE,
                        null,
                        LanguageActionLambda(activity, 0)
                    )
                } else {
                    activity.finish()
                }
            }
        }
    }
}
