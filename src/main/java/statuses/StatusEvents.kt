/*
 * Exposes app.statuses.AppEvents under the statuses package name.
 */
package statuses

typealias StatusEvents = app.statuses.AppEvents
