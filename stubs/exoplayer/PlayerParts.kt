// Stand-in for Media3 ExoPlayer's internal listener plumbing merged into the app (ExoPlayerImpl keeps it private).
package exoplayer

/** The player's internal component listener: [b] is the player. */
class ComponentListener(@JvmField val b: ExoPlayerImpl)

/** The player's analytics owner: [r] is its analytics collector. */
class ExoPlayerImpl(@JvmField val r: Any?)

/** The media source list: [h] is its event listener, the analytics collector. */
class MediaSourceList(@JvmField val h: Any?)

/** The media period queue: [c] is its analytics collector. */
class MediaPeriodQueue(@JvmField val c: Any?)
