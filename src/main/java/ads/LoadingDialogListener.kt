package ads

import androidx.lifecycle.MutableLiveData

/**
 * Tells a full-screen ad's caller whether its loading dialog is showing (true on show, false on
 * dismiss) through the caller's live callback. Kind 1 serves interstitials, 2 rewarded ads.
 */
class LoadingDialogListener(private val callback: MutableLiveData<Any?>, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(showing: Boolean) {
        callback.setValue(showing)
    }
}
