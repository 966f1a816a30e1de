/*
 * When invoked, asks the language activity to open its next screen, whatever kind it was built
 * with.
 */
package app.ads

import com.syneza.statussavermini.ui.activities.LanguageActivity

class LanguageActionLambda(private val activity: LanguageActivity, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            else -> {
                activity.openNextScreen()
            }
        }
    }
}
