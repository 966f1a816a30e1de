// Stand-in for AndroidX core's soft-keyboard controller merged into the app under this name: the view a window
// insets controller works on.
package l5

import android.view.View

class c_2(@JvmField val view: View)
