// Stand-in for the ad measurement SDK's tree walker (ad service, not served): it records nothing.
package treewalk

import android.view.View
import nodes.ChildVisitor
import nodes.NodeProcessor
import org.json.JSONObject

class TreeWalker : ChildVisitor {
    fun visit(view: View, processor: NodeProcessor?, obj: JSONObject, z: Boolean) {}
}
