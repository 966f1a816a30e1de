/*
 * Exposes app.statuses.AppEvents in this package under the name FileEvents.
 */
package files

typealias FileEvents = app.statuses.AppEvents
