package callbacks

import app.status3.onStatusAction
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.activities.setting.SettingActivity
import listeners.StatusActionListener
import ui.base.BasePreviewFragment

/**
 * The app's merged callback object; kind picks the job and target is its owner. On a status grid
 * page it is the StatusAdapter's action listener; on a pager, TabLayoutMediator reads kind and
 * target to title the tabs (12 saved, 16 Business, any other WhatsApp); kind 6 answers MainActivity's
 * purchase acknowledgement.
 */
open class MultiCallback(@JvmField val target: Any, @JvmField val kind: Int) : StatusActionListener,
    AcknowledgePurchaseResponseListener {

    override fun onAction(position: Int, action: String) {
        (target as? BasePreviewFragment<*>)?.onStatusAction(position, action)
    }

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        if (kind == 6 && result.responseCode == BillingClient.BillingResponseCode.OK) {
            val activity = target as MainActivity
            activity.runOnUiThread { activity.onPurchaseSuccess() }
        }
        // Kind 7 answers SettingActivity's
        if (kind == 7 && result.responseCode == BillingClient.BillingResponseCode.OK) {
            val activity = target as SettingActivity
            activity.runOnUiThread { activity.onPurchaseSuccess() }
        }
    }
}
