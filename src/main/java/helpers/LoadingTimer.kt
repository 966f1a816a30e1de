/*
 * Exposes app.util2.AnimatorHolder in helpers under the name LoadingTimer.
 */
package helpers

typealias LoadingTimer = app.util2.AnimatorHolder
