package listeners

/**
 * What a status grid cell reports: action is "click", "long_press", "download", "exist" or "delete"
 * for the item at position.
 */
interface StatusActionListener {
    fun onAction(position: Int, action: String)
}
