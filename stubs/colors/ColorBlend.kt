// Stand-in for a colour helper merged into the app (AndroidX ColorUtils under another name).
package colors

import androidx.core.graphics.ColorUtils

object ColorBlend {
    fun composite(foreground: Int, background: Int): Int = ColorUtils.compositeColors(foreground, background)
}
