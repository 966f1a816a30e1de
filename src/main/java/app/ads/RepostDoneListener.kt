/*
 * Shares a send link through the app the repost dialog selects, then closes the dialog. On Done it
 * checks the first radio, then the second. For the checked one it builds the link from
 * activity.binding as it is at click time and sends it as plain text with ACTION_SEND to
 * com.whatsapp or com.whatsapp.w4b. If neither radio is checked, nothing is sent and the dialog
 * stays open.
 */
package app.ads

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import ads.AdHelper
import app.text.UrlBuilder
import app.ui.binding.RepostDialogBinding
import com.syneza.statussavermini.ui.activities.DirectChatActivity
import java.net.URLEncoder
import statussaver.statusdownloader.save.wa.status.storysaver.R

class RepostDoneListener(
    val activity: DirectChatActivity,
    val repostBinding: RepostDialogBinding,
    val repostDialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        AdHelper.logFirebaseEvent(activity, "direct_chat_done")
        if ((repostBinding.firstRadio as RadioButton).isChecked) {
            val binding = activity.binding
            if (binding != null) {
                // Unlike ActionClickListener there is no empty-number check here; the number was
                // checked only when the dialog opened.
                val crrPhone = binding.countryCode.selectedCountryCode + binding.etNumber.text
                val sendIntent = Intent(Intent.ACTION_SEND)
                val phone: String = UrlBuilder.build("https://api.whatsapp.com/send?phone=", crrPhone, "&text=", URLEncoder.encode(binding.etMassage.text.toString(), "UTF-8"))
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, phone)
                sendIntent.setPackage("com.whatsapp")
                // A missing target app is caught here as ActivityNotFoundException rather than
                // found in advance with resolveActivity.
                try {
                    activity.startActivity(sendIntent)
                } catch (e: ActivityNotFoundException) {
                    activity.showSnackbar(activity.getString(R.string.WhatsApp_not_installed))
                }
            }
            // Runs even when the binding was null or the start failed, so the dialog closes in
            // those cases too.
            repostDialog.dismiss()
        } else if ((repostBinding.secondRadio as RadioButton).isChecked) {
            val binding = activity.binding
            if (binding != null) {
                val crrPhone: String =
                    binding.countryCode.selectedCountryCode + binding.etNumber.text
                val sendIntent = Intent(Intent.ACTION_SEND)
                val phone: String = UrlBuilder.build(
                    "https://api.whatsapp.com/send?phone=",
                    crrPhone,
                    "&text=",
                    URLEncoder.encode(binding.etMassage.text.toString(), "UTF-8")
                )
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, phone)
                sendIntent.setPackage("com.whatsapp.w4b")
                try {
                    activity.startActivity(sendIntent)
                } catch (e: ActivityNotFoundException) {
                    activity.showSnackbar(activity.getString(R.string.whatsApp_business_not_installed))
                }
            }
            repostDialog.dismiss()
        }
    }

}
