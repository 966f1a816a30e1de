package app.support

object StringUtils {
    /** Whether value is exactly expected (a remote-config switch such as "flexible"). */
    fun matches(expected: String, value: String?): Boolean = expected == value
}
