// Stand-in for the insets-to-padding listener merged into the app from Material (not served under this name).
package padding

import android.view.View
import com.google.android.material.internal.ViewUtils.RelativePadding
import compat.WindowInsetsHolder

interface PaddingInsetsListener {
    fun applyInsetsToPadding(view: View, insets: WindowInsetsHolder, padding: RelativePadding): WindowInsetsHolder
}
