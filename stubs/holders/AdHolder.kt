// Stand-in for an ad SDK's internal ad holder (merged into DialogDismissListener, kind 3; no
// service is rebuilt): only the ad slot the dismiss listener clears.
package holders

class AdHolder {
    var ad: Any? = null
}
