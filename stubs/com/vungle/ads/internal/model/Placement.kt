// Stand-in for Vungle SDK's placement model (ad service, not served).
package com.vungle.ads.internal.model

class Placement
