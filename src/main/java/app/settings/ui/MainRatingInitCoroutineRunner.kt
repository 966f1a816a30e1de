/*
 * Wraps the suspend function mainRatingInitCoroutine as a class bound to one activity.
 */
package app.settings.ui

import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity

/** MainActivityObserver's form of mainRatingInitCoroutine. */
class MainRatingInitCoroutine(private val activity: MainActivity) {
    suspend fun run() = mainRatingInitCoroutine(activity)
}
