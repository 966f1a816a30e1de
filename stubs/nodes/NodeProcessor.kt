// Stand-in for the ad measurement SDK's view tree processor (ad service, not served).
package nodes

import android.view.View
import org.json.JSONObject

interface ChildVisitor

interface NodeProcessor {
    fun getState(view: View): JSONObject
    fun processChildren(view: View, obj: JSONObject, visitor: ChildVisitor, z: Boolean, z2: Boolean)
}
