/*
 * Plays the rate-us dialog's star animation on the main thread, then resets the stars to zero and
 * attaches RatingChangeListener with code 20; SettingRatingInitCoroutine wraps this as a suspend
 * lambda taking a CoroutineScope.
 */
package app.settings.ui

import com.syneza.statussavermini.ui.activities.setting.SettingActivity
import com.willy.ratingbar.ScaleRatingBar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners.RatingChangeListener

suspend fun settingRatingInitCoroutine(activity: SettingActivity) {
    withContext(Dispatchers.Main) {
        settingRatingStepCoroutine(activity)
    }

    (activity.rateusDialogBinding.secondLayout as ScaleRatingBar).setRating(0f)
    // The reset comes before the listener is attached, so the new listener sees no change to zero;
    // the casts throw ClassCastException if secondLayout is not a ScaleRatingBar.
    val binding = activity.rateusDialogBinding
    (binding.secondLayout as ScaleRatingBar).setOnRatingChangeListener(
        RatingChangeListener(20, binding, activity)
    )
}

/** settingRatingInitCoroutine as the block SettingActivity's launch takes. */
class SettingRatingInitCoroutine(private val activity: SettingActivity, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = settingRatingInitCoroutine(activity)
}
