// Stand-in for Material's text-field end-icon delegates merged into the app (not public): only the members the merged listeners use.
package textfield

import android.view.View
import android.widget.EditText

/** An end-icon delegate showing its icon [d]. */
open class EndIconDelegate(@JvmField val d: View)

/** The clear-text delegate of [i]; [q] refreshes its icon. */
class ClearTextEndIconDelegate(@JvmField var i: EditText?) {
    fun q() {}
}

/** The dropdown delegate; [u] toggles the dropdown. */
class DropdownMenuEndIconDelegate(d: View) : EndIconDelegate(d) {
    fun u() {}
}

/** The password-toggle delegate of [f]; [q] refreshes its icon. */
class PasswordToggleEndIconDelegate(@JvmField var f: EditText?) {
    fun q() {}
}
