// Stand-in for Material's text-field end-icon delegates merged into the app (not public): only the members the merged listeners use.
package l8

import android.view.View
import android.widget.EditText

/** An end-icon delegate showing its icon [d]. */
open class p_2(@JvmField val d: View)

/** The clear-text delegate of [i]; [q] refreshes its icon. */
class e_2(@JvmField var i: EditText?) {
    fun q() {}
}

/** The dropdown delegate; [u] toggles the dropdown. */
class l_2(d: View) : p_2(d) {
    fun u() {}
}

/** The password-toggle delegate of [f]; [q] refreshes its icon. */
class w_2(@JvmField var f: EditText?) {
    fun q() {}
}
