/*
 * Handles a tap on one option row of the repost dialog, with one instance per row and a fixed
 * position. A tap logs the chosen option, colors the chosen label as selected and the other as
 * unselected, and checks one radio while unchecking the other. The confirm listener then sees at
 * most one checked radio.
 */
package app.status.ui2

import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsHelper
import app.ui.binding.RepostDialogBinding
import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity
import statussaver.statusdownloader.save.wa.status.storysaver.R

// position 0 selects the WhatsApp option, any other value selects WhatsApp Business
class RepostMessageRadioClickListener(
    private val activity: StatusPreviewActivity,
    private val binding: RepostDialogBinding,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // For example, position 0 checks the first radio, while positions 1, -1 or 5 all take the
        // else branch and check the second.
        when (position) {
            0 -> {
                AnalyticsHelper.logEvent(
                    activity,
                    "item_open_whatsapp"
                )
                // Both labels and both radios are set on every tap, so the previous selection is
                // cleared whichever row was tapped before.
                binding.firstText.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.dialog_selected_text_color
                    )
                )
                (binding.firstRadio as RadioButton).isChecked = true

                binding.secondText.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.dialog_unselected_text_color
                    )
                )
                (binding.secondRadio as RadioButton).isChecked = false
            }

            else -> {
                AnalyticsHelper.logEvent(
                    activity,
                    "item_open_whatsappBusiness"
                )
                binding.firstText.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.dialog_unselected_text_color
                    )
                )
                (binding.firstRadio as RadioButton).isChecked = false

                binding.secondText.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.dialog_selected_text_color
                    )
                )
                (binding.secondRadio as RadioButton).isChecked = true
            }
        }
    }
}
