package text

/** Builds SQL text (Room's StringUtil.newStringBuilder). */
object UrlBuilder {
    fun newBuilder(start: String): StringBuilder = StringBuilder(start)
}
