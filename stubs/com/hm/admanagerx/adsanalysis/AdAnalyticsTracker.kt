// Stand-in for the ad-manager library's AdAnalyticsTracker (com.hm.admanagerx, not served): counts
// one placement's ad requests; there is no analytics service to send them to.
package com.hm.admanagerx.adsanalysis

class AdAnalyticsTracker(val placementName: String) {
    var requestCount = 0
        private set

    fun trackAdRequest() {
        requestCount++
    }
}
