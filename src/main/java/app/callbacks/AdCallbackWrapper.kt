/*
 * Gives app.ads.CallbackAdapter this name within the callbacks package.
 */
package app.callbacks

typealias AdCallbackWrapper = app.ads.CallbackAdapter
