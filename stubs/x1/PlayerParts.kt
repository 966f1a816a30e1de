// Stand-in for Media3 ExoPlayer's internal listener plumbing merged into the app (ExoPlayerImpl keeps it private).
package x1

/** The player's internal component listener: [b] is the player. */
class z_2(@JvmField val b: Player)

/** The player's analytics owner: [r] is its analytics collector. */
class Player(@JvmField val r: Any?)

/** A media source event dispatcher's listener: [h] is its analytics collector. */
class a1_2(@JvmField val h: Any?)

/** The analytics collector's owner: [c] is the collector. */
class r0_2(@JvmField val c: Any?)
