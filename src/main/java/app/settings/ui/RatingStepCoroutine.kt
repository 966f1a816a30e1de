/*
 * Steps the exit sheet's rating bar through 1 to 5 stars, 200 ms each, about one second.
 */
package app.settings.ui

import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import kotlinx.coroutines.delay

suspend fun ratingStepCoroutine(activity: MainActivity) {
    var rating = 1f
    while (rating <= 5) {
        activity.exitBottomSheetBinding.ratingBar.setRating(rating)
        delay(200)
        rating++
    }

}
