// Stand-in for the second copy of the ad measurement SDK's view tree processor (ad service, not served).
package viewnodes

import android.view.View
import org.json.JSONObject

interface ViewChildVisitor

interface ViewNodeProcessor {
    fun getState(view: View): JSONObject
    fun walkChildren(view: View, obj: JSONObject, visitor: ViewChildVisitor, z: Boolean, z2: Boolean)
}
