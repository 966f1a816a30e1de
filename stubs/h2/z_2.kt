// Stand-in for Media3's video renderer event dispatcher merged into the app (not public in this form): [b] is its listener.
package h2

class z_2(@JvmField val b: Any?)
