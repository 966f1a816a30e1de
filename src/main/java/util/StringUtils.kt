package util

/** Text checks of the no-connection dialog. */
object StringUtils {
    /** Whether text holds part, ignoring case. */
    @JvmStatic
    fun containsIgnoreCase(part: String, text: String?): Boolean = text?.contains(part, true) == true
}
