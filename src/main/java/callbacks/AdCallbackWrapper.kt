/*
 * Gives app.ads.CallbackAdapter the name AdCallbackWrapper in the callbacks package.
 */
package callbacks

typealias AdCallbackWrapper = app.ads.CallbackAdapter
