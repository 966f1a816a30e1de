/*
 * Confirms the repost dialog. A click logs an analytics event and reads which of the two radio
 * buttons is checked. If the matching availability flag holds, it passes a target code to
 * onSuccess and closes the dialog; otherwise it closes the dialog and shows a not-installed toast.
 * The flags are Ref.BooleanRef holders read at click time, so values set after construction are
 * seen. RepostMessageRadioClickListener keeps the two radios exclusive before this listener reads
 * them.
 */
package app.status.ui2

import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import app.analytics.AnalyticsHelper
import app.ui.binding.RepostDialogBinding
import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity
import kotlin.jvm.internal.Ref
import statussaver.statusdownloader.save.wa.status.storysaver.R

class RepostMessageConfirmClickListener(
    private val activity: StatusPreviewActivity,
    private val binding: RepostDialogBinding,
    private val isWhatsAppFlag: Ref.BooleanRef,
    private val onSuccess: (Int) -> Unit,
    private val alertDialog: AlertDialog,
    private val isWhatsAppBusinessFlag: Ref.BooleanRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AnalyticsHelper.logEvent(
            activity,
            "item_open_done"
        )
        // If neither radio is checked, only the analytics event happens and the dialog stays open.
        try {
            // onSuccess receives 1 for WhatsApp and 2 for WhatsApp Business
            if ((binding.firstRadio as RadioButton).isChecked) {
                if (isWhatsAppFlag.element) {
                    onSuccess.invoke(1)
                    alertDialog.dismiss()
                } else {
                    // The dialog is dismissed before the toast is shown, and the toast takes its
                    // context from the done button rather than the activity.
                    alertDialog.dismiss()
                    Toast.makeText(
                        (binding.doneButton as AppCompatButton).context,
                        activity.getString(R.string.WhatsApp_not_installed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else if ((binding.secondRadio as RadioButton).isChecked) {
                if (isWhatsAppBusinessFlag.element) {
                    onSuccess.invoke(2)
                    alertDialog.dismiss()
                } else {
                    alertDialog.dismiss()
                    Toast.makeText(
                        (binding.doneButton as AppCompatButton).context,
                        activity.resources.getString(R.string.whatsApp_business_not_installed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
        }
    }
}
