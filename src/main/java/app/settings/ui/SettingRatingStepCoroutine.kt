/*
 * Steps the rate-us dialog's ScaleRatingBar from 1 to 5 stars, 200 ms apart, taking about one
 * second in all.
 */
package app.settings.ui

import com.syneza.statussavermini.ui.activities.setting.SettingActivity
import com.willy.ratingbar.ScaleRatingBar
import kotlinx.coroutines.delay

suspend fun settingRatingStepCoroutine(activity: SettingActivity) {
    var rating = 1f
    while (rating <= 5) {
        (activity.rateusDialogBinding.secondLayout as ScaleRatingBar).setRating(rating)
        delay(200)
        rating++
    }
}
