package app.settings.ui

import com.syneza.statussavermini.ui.activities.setting.SettingActivity
import com.willy.ratingbar.ScaleRatingBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners.RatingChangeListener

suspend fun settingRatingInitCoroutine(activity: SettingActivity) {
    withContext(Dispatchers.Main) {
        // Clears the rating and attaches the listener only after the animation ends. Code after
        // withContext runs on the caller's dispatcher.
        settingRatingStepCoroutine(activity)
    }

    (activity.rateusDialogBinding.secondLayout as ScaleRatingBar).setRating(0f)
    val binding = activity.rateusDialogBinding
    (binding.secondLayout as ScaleRatingBar).setOnRatingChangeListener(
        RatingChangeListener(20, binding, activity)
    )
}
