package functions

/** A callback the ad code hands one value to (a message, a flag, a view, or Unit). */
typealias OneArgCallback = (Any?) -> Any?
