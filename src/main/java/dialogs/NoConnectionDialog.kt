/*
 * Shows a dialog when the device has no network connection, with a close button and shortcuts to
 * the Wi-Fi and mobile-data settings screens. The context saved in onAttach is used to register a
 * connectivity broadcast receiver when the view is created and to unregister it when the view is
 * destroyed. CheckConnectionCoroutine also reads that context to test the network. Each button is
 * wired to SettingsClickListener with a mode that selects its action. The ViewModel is shared with
 * the host activity.
 */
package dialogs

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.ViewModelLazy
import app.ui.binding.NoConnectionDialogBinding
import com.syneza.statussavermini.view.models.StatusViewModel
import receiver.ConnectivityReceiver
import com.syneza.statussavermini.ui.base.BaseDialogFragment as BaseBindingFragment
import util.StringUtils

class NoConnectionDialog : BaseBindingFragment<NoConnectionDialogBinding>(NoConnectionDialogBindingInflater) {

    var attachedContext: Context? = null

    var connectivityReceiver: ConnectivityReceiver?=null

    /**
     * Store, factory and extras all come from the host activity, so this is the activity's
     * StatusViewModel instance, created on the first read of value.
     */
    val viewModel: Lazy<StatusViewModel> = ViewModelLazy(StatusViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, ActivityExtrasLambda(this, 0))
    override fun onViewCreated() {
        // Taps outside the dialog cannot dismiss it, so the cross button is the way to close it
        // from the screen.
        dialog?.setCanceledOnTouchOutside(false)
        // A fresh receiver is built on every view creation and replaces the field that
        // onDestroyView later unregisters.
        connectivityReceiver = ConnectivityReceiver(ConnectivityCallback(this), 8, 0)
        // Registered on the context saved in onAttach; onDestroyView unregisters it from that same
        // context, so each view holds one receiver.
        attachedContext?.registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))




        // Mode 0 dismisses the dialog and sets hasError, mode 1 opens Wi-Fi settings, and mode 2
        // opens data settings.
        binding.crossBtn.setOnClickListener(
            SettingsClickListener(
                this,
                0
            )
        )
        binding.btnWifi.setOnClickListener(
            SettingsClickListener(
                this,
                1
            )
        )
        binding.btnData.setOnClickListener(
            SettingsClickListener(
                this,
                2
            )
        )
    }
    /**
     * Only "wifi" and "data" do anything. If starting the chosen screen throws, for example when
     * no activity handles the intent, the general Settings screen opens instead.
     */
    fun openSettings(type: String) {
        try {
            if (type=="wifi")startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            else if (type=="data"){
                // When either MANUFACTURER or BRAND matches "samsung", the wireless settings
                // screen opens; otherwise the data roaming screen opens.
                if (StringUtils.containsIgnoreCase("samsung", Build.MANUFACTURER) || StringUtils.containsIgnoreCase("samsung", Build.BRAND)) startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) else startActivity(
                    Intent(Settings.ACTION_DATA_ROAMING_SETTINGS))
            }
        } catch (e: Exception) {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The null check skips unregistering when onViewCreated never created a receiver.
        if (connectivityReceiver != null) {
            attachedContext?.unregisterReceiver(connectivityReceiver)
        }
    }
}
