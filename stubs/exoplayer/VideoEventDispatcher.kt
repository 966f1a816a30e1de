// Stand-in for Media3's video renderer event dispatcher merged into the app (not public in this form): [b] is its listener.
package exoplayer

class VideoEventDispatcher(@JvmField val b: Any?)
