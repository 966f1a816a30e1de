/*
 * Gives app.ads.CallbackAdapter a second name in this package.
 */
package adcallbacks

typealias AdCallbackWrapper = app.ads.CallbackAdapter
