// Stand-in for the bottom navigation view's menu-callback state merged into the app (Material's field is private): g is the item-selected listener.
package navbar

class NavigationBarState {
    @JvmField var g: Any? = null
}
