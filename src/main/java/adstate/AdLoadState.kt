/*
 * Makes state.AdLoadState available under the adstate package name.
 */
package adstate

typealias AdLoadState = state.AdLoadState
