// Stand-in for Firebase Performance's session and transport classes (not served): no metric is sent anywhere.
package com.google.firebase.perf.session

import android.content.Context

class PerfSession

class SessionManager {
    companion object {
        @JvmStatic fun a(manager: SessionManager?, context: Context?, session: PerfSession?) {}
    }
}
