// Stand-in for Navigation's fragment navigator internals merged into the app (not public in this form).
package navhost

open class FragmentEntryNavigator
