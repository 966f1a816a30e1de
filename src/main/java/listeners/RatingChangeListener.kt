package listeners

import app.callbacks.DialogClickListener
import app.settings.ui.RatingDialogClickListener
import app.ui.binding.RepostDialogBinding
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.activities.setting.SettingActivity
import com.willy.ratingbar.ScaleRatingBar

/**
 * The stars of the two rating prompts. Kind 20, the settings rate dialog: the chosen stars (1-5)
 * pick what its Rate button does (RatingDialogClickListener 1-3 feedback, 4-5 store). Kind 21,
 * the exit sheet: the stars act at once through DialogClickListener as in the settings dialog,
 * 5 and 4 stars the store (kinds 5, 6), 3 down to 1 star feedback (kinds 8, 9, 10).
 */
class RatingChangeListener(
    private val kind: Int,
    private val binding: Any,
    private val activity: Any
) : ScaleRatingBar.OnRatingChangeListener {
    override fun onRatingChange(ratingBar: ScaleRatingBar, rating: Float, fromUser: Boolean) {
        val stars = rating.toInt()
        if (stars < 1) return
        when (kind) {
            20 -> (binding as RepostDialogBinding).doneButton.setOnClickListener(
                RatingDialogClickListener(activity as SettingActivity, stars)
            )
            else -> DialogClickListener(activity as MainActivity, if (stars >= 4) 10 - stars else 11 - stars).onClick(ratingBar)
        }
    }
}
