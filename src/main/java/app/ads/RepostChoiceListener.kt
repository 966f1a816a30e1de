/*
 * Keeps the two rows of the repost dialog in step. Each click logs an event, then sets both radios
 * and both label colours, so afterwards the chosen row is checked in black text and the other is
 * unchecked in the non-selected colour. RepostDoneListener later reads which radio is checked.
 */
package app.ads

import android.view.View
import android.widget.RadioButton
import ads.AdHelper
import app.ui.binding.RepostDialogBinding
import com.syneza.statussavermini.ui.activities.DirectChatActivity
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * Choice 0 selects WhatsApp in the repost dialog, any other selects WhatsApp Business.
 */
class RepostChoiceListener(
    val activity: DirectChatActivity,
    val repostBinding: RepostDialogBinding,
    val choice: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (choice) {
            0 -> {
                AdHelper.logFirebaseEvent(activity, "direct_chat_choose_whatsapp")
                repostBinding.firstText.setTextColor(activity.resources.getColor(R.color.text_color_black))
                (repostBinding.firstRadio as RadioButton).isChecked = true
                repostBinding.secondText.setTextColor(activity.resources.getColor(R.color.non_selected_repost_txt))
                (repostBinding.secondRadio as RadioButton).isChecked = false
            }
            else -> {
                // Any choice other than 0 lands here, so 1 and every other value select the second
                // row.
                AdHelper.logFirebaseEvent(activity, "direct_chat_choose_businessWhatsapp")
                repostBinding.firstText.setTextColor(activity.resources.getColor(R.color.non_selected_repost_txt))
                (repostBinding.firstRadio as RadioButton).isChecked = false
                repostBinding.secondText.setTextColor(activity.resources.getColor(R.color.text_color_black))
                (repostBinding.secondRadio as RadioButton).isChecked = true
            }
        }
    }

}
