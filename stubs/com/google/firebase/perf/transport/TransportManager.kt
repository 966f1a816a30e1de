// Stand-in for Firebase Performance's transport (not served): no metric is sent anywhere.
package com.google.firebase.perf.transport

import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric

/**
 * Each call drops its metric; the real TransportManager sends metrics on.
 */
class TransportManager {
    companion object {
        @JvmStatic fun f(manager: TransportManager?, metric: TraceMetric?, state: ApplicationProcessState?) {}
        @JvmStatic fun e(manager: TransportManager?, metric: NetworkRequestMetric?, state: ApplicationProcessState?) {}
        @JvmStatic fun a(manager: TransportManager?, metric: GaugeMetric?, state: ApplicationProcessState?) {}
    }
}
