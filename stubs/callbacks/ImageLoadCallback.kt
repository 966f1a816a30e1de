// Stand-in for an ad SDK's image load callback (ad service, not served).
package callbacks

open class ImageLoadCallback
