// Stand-in for AppCompat's menu builder callback merged into the app (not served under these names).
package menu

import android.view.MenuItem

open class MenuModel

interface MenuCallback {
    fun onMenuModeChange(menuBuilder: MenuModel)
    fun onMenuItemSelected(menuBuilder: MenuModel, menuItem: MenuItem): Boolean
}
