package app.settings.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.statuses.StateHolder
import app.ui.binding.RepostDialogBinding
import com.willy.ratingbar.ScaleRatingBar
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * The rate-us state: once the user has rated ("rateUs"), the home screen's back press stops
 * offering the exit sheet's rating.
 */
object RateUsUtils {
    @JvmStatic
    fun rateUs(context: Context) = StateHolder(context).putBoolean("rateUs", true)

    @JvmStatic
    fun markRatingDone(context: Context) = rateUs(context)

    /** The rating-bar form of RepostDialogBinding, on the rate_us_dialog layout. */
    @JvmStatic
    fun inflateRateUsDialog(inflater: LayoutInflater): RepostDialogBinding {
        val root = inflater.inflate(R.layout.rate_us_dialog, null, false) as ConstraintLayout
        val rateButton: View = root.findViewById(R.id.btn_rate)!!
        val emoji: ImageView = root.findViewById(R.id.rate_emoji)!!
        val close: ImageView = root.findViewById(R.id.iv_close)!!
        val ratingBar: ScaleRatingBar = root.findViewById(R.id.ratingBar)!!
        val title: TextView = root.findViewById(R.id.tv_rate_title)!!
        val message: TextView = root.findViewById(R.id.tv_rate_desc)!!
        return RepostDialogBinding(root, rateButton, emoji, root, close, emoji, emoji, ratingBar, title, message)
    }
}
