/*
 * Runs the exit sheet's 1-to-5 star animation on the main thread, then resets the bar to zero and
 * attaches RatingChangeListener with code 21.
 */
package app.settings.ui

import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners.RatingChangeListener

suspend fun mainRatingInitCoroutine(activity: MainActivity) {
    withContext(Dispatchers.Main) {
        ratingStepCoroutine(activity)
    }
    activity.exitBottomSheetBinding.ratingBar.setRating(0f)
    val binding = activity.exitBottomSheetBinding
    binding.ratingBar.setOnRatingChangeListener(RatingChangeListener(21, binding, activity))
}
