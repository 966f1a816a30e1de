package app.text

/**
 * Joins the parts of a link in order.
 */
object UrlBuilder {
    @JvmStatic
    fun build(vararg parts: String): String = parts.joinToString("")
}
