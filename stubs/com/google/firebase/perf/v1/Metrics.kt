// Stand-in for Firebase Performance's metric messages (not served).
package com.google.firebase.perf.v1

enum class ApplicationProcessState { FOREGROUND, BACKGROUND }

class GaugeMetric

class NetworkRequestMetric

class TraceMetric
