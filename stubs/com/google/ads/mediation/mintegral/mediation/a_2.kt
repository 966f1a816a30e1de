// Stand-in for a mediation adapter's reward item wrapper (ad service, not served): the kind, its owner and the network's reward item.
package com.google.ads.mediation.mintegral.mediation

class a_2(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val item: Any?)
