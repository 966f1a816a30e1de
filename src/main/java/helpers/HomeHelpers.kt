package helpers

import android.content.Context
import ads.logFirebaseEvent
import extensions.hasStorageAccessCompat

/** Whether the app may read the status folders (see AppUtils.hasStorageAccessCompat). */
fun Context.isPermissionGranted(): Boolean = hasStorageAccessCompat()

/** Logs an analytics event (ads' logFirebaseEvent). */
fun Context.logEvent(name: String) = logFirebaseEvent(name)
