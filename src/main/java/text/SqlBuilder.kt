package text

/** Builds SQL text (Room's StringUtil.newStringBuilder). */
object SqlBuilder {
    fun newBuilder(start: String): StringBuilder = StringBuilder(start)
}
