// Stand-in for the second copy of the ad measurement SDK's tree walker (ad service, not served): it records nothing.
package viewwalk

import android.view.View
import org.json.JSONObject
import viewnodes.ViewChildVisitor
import viewnodes.ViewNodeProcessor

class ViewTreeWalker : ViewChildVisitor {
    fun visit(view: View, processor: ViewNodeProcessor?, obj: JSONObject, z: Boolean) {}
}
