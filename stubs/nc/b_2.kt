// Stand-in for an ad SDK's image load callback (ad service, not served).
package nc

open class b_2
