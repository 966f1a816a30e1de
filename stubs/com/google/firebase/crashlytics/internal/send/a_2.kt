// Stand-in for callbacks merged under this name (not served): a permission library's callback told
// of permanently denied permissions (a), and, as kind 8, MainActivity's in-app update flow result (only logged).
package com.google.firebase.crashlytics.internal.send

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

open class a_2(@JvmField val kind: Int = 0) : ActivityResultCallback<ActivityResult> {
    open fun a(scope: Any?, denied: List<String>) {}

    override fun onActivityResult(result: ActivityResult) {
        android.util.Log.d("hello", "update flow result: " + result.resultCode)
    }
}
