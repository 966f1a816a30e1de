// Stand-in for Play Core's logger formatting (not public): "prefix : message".
package app.logging

object PlayLogger {
    @JvmStatic
    fun format(prefix: String, format: String, args: Array<Any>): String = "$prefix : " + String.format(format, *args)
}
