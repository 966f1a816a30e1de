/*
 * Handles the three buttons of the direct message screen, chosen by action. Actions 0 and 1 join
 * the picker's country code and the typed number into a send link with the URL-encoded message.
 * They aim a VIEW intent at the package com.whatsapp or com.whatsapp.w4b and start it only when an
 * activity resolves. Any other action opens a repost dialog whose rows get RepostChoiceListener
 * and whose Done button gets RepostDoneListener, all sharing one dialog binding. Every action
 * first needs a non-empty number field.
 */
package app.ads

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import ads.AdHelper
import app.ui.binding.ActivityDirectMessageBinding
import app.ui.binding.RepostDialogBinding
import com.syneza.statussavermini.ui.activities.DirectChatActivity
import java.net.URLEncoder
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * Action 0 opens a chat in WhatsApp, 1 in WhatsApp Business, any other shows the share link dialog.
 */
class ActionClickListener(
    val activity: DirectChatActivity,
    val binding: ActivityDirectMessageBinding,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                AdHelper.logFirebaseEvent(activity, "direct_chat_whatsappPress")
                // Only the length is checked, so any text passes, even spaces; an empty field just
                // shows the enter_number snackbar.
                if (binding.etNumber.length() > 0) {
                    // Plain concatenation with no separator: code 91 and number 12345 give
                    // 9112345.
                    val crrPhone = "" + binding.countryCode.selectedCountryCode + binding.etNumber.text
                    val sendIntent = Intent("android.intent.action.VIEW")
                    try {
                        sendIntent.setPackage("com.whatsapp")
                        // Only the message is encoded, as UTF-8 form data, so "hi there" becomes
                        // hi+there; the phone goes in as typed.
                        sendIntent.data = Uri.parse("https://api.whatsapp.com/send?phone=" + crrPhone + "&text=" + URLEncoder.encode(binding.etMassage.text.toString(), "UTF-8"))
                        // A null result means no activity in that package handles the link, so the
                        // user gets a snackbar instead of an ActivityNotFoundException.
                        if (sendIntent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(sendIntent)
                        } else {
                            activity.showSnackbar(activity.getString(R.string.WhatsApp_not_installed))
                        }
                    } catch (e: Exception) {
                        // Failures here are only printed to the log; nothing is shown to the user.
                        e.printStackTrace()
                    }
                } else {
                    activity.showSnackbar(activity.getString(R.string.enter_number))
                }
            }
            1 -> {
                AdHelper.logFirebaseEvent(activity, "direct_chat_whatsappBusinessPress")
                if (binding.etNumber.length() > 0) {
                    val crrPhone = "" + binding.countryCode.selectedCountryCode + binding.etNumber.text
                    val sendIntent = Intent("android.intent.action.VIEW")
                    try {
                        // Same steps as action 0; only the target package and the not-installed
                        // message differ.
                        sendIntent.setPackage("com.whatsapp.w4b")
                        sendIntent.data = Uri.parse("https://api.whatsapp.com/send?phone=" + crrPhone + "&text=" + URLEncoder.encode(binding.etMassage.text.toString(), "UTF-8"))
                        if (sendIntent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(sendIntent)
                        } else {
                            activity.showSnackbar(activity.getString(R.string.whatsApp_business_not_installed))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    activity.showSnackbar(activity.getString(R.string.enter_number))
                }
            }
            else -> {
                AdHelper.logFirebaseEvent(activity, "direct_chat_shareLink_press")
                if (binding.etNumber.length() > 0) {
                    // A new dialog and binding are made on each press, and the listeners below
                    // capture these exact instances.
                    val repostDialog = Dialog(activity, R.style.CustomDialog1)
                    val repostBinding = RepostDialogBinding.inflate(activity.layoutInflater)
                    repostDialog.setContentView(repostBinding.rootLayout)
                    repostDialog.show()
                    (repostBinding.firstRadio as RadioButton).isChecked = true
                    repostBinding.firstText.setTextColor(activity.resources.getColor(R.color.text_color_black))
                    repostBinding.firstLayout.setOnClickListener(RepostChoiceListener(activity, repostBinding, 0))
                    (repostBinding.secondLayout as ConstraintLayout).setOnClickListener(RepostChoiceListener(activity, repostBinding, 1))
                    (repostBinding.doneButton as AppCompatButton).setOnClickListener(RepostDoneListener(activity, repostBinding, repostDialog))
                } else {
                    activity.showSnackbar(activity.getString(R.string.enter_number))
                }
            }
        }
    }

}
