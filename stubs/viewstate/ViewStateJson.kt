// Stand-in for the second copy of the ad measurement SDK's view state JSON (ad service, not served).
package viewstate

import org.json.JSONObject

object ViewStateJson {
    @JvmStatic
    fun create(x: Int, y: Int, width: Int, height: Int): JSONObject =
        JSONObject().put("x", x).put("y", y).put("width", width).put("height", height)
}

/** Maps an output device ordinal to the case of the original switch (1 = no output device). */
object ViewOutputSwitchMap {
    @JvmField val cases = intArrayOf(0, 1, 0)
}
