// Stand-in for Media3's media source event dispatcher merged into the app (not public in this form): window [c], period [d].
package f0

class c_2(@JvmField val c: Int, @JvmField val d: Any?)
