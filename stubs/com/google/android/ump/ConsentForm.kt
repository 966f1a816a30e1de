// Stand-in for Google's User Messaging Platform ConsentForm (not served): only its dismiss
// listener type is used.
package com.google.android.ump

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
