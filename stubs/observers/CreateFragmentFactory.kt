// Stand-in for Navigation's fragment lifecycle observer factory merged into the app (not public in this form).
package observers

import navhost.FragmentEntryNavigator
import navigation.NavigationEntry

class CreateFragmentFactory(val kind: Int, val navigator: FragmentEntryNavigator, val entry: NavigationEntry)
