// Stand-in for Navigation's deep-link and back-stack internals merged into the app (not public in this form).
package navigation

/** A query parameter of a deep link and the argument names it fills. */
class QueryParam(val argumentNames: List<String>)

/** A deep link's argument names by where they come from. */
class NavigationState(
    val pathArguments: List<String>,
    val queryParams: Lazy<Map<String, QueryParam>>,
    val fragmentArguments: Lazy<List<String>>
)

open class NavigationEntry
