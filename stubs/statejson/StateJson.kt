// Stand-in for the ad measurement SDK's view state JSON (ad service, not served): a view's frame as JSON.
package statejson

import org.json.JSONObject

object StateJson {
    @JvmStatic
    fun create(x: Int, y: Int, width: Int, height: Int): JSONObject =
        JSONObject().put("x", x).put("y", y).put("width", width).put("height", height)
}

/** Maps an output device ordinal to the case of the original switch (1 = no output device). */
object OutputSwitchMap {
    @JvmField val cases = intArrayOf(0, 1, 0)
}
