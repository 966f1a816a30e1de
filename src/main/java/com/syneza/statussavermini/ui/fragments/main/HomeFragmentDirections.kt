/*
 * Wraps the home screen's two navigation action ids as argument-free NavDirections for a
 * NavController's navigate.
 */
package com.syneza.statussavermini.ui.fragments.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import statussaver.statusdownloader.save.wa.status.storysaver.R

/** The home screen's actions in res/navigation/nav_graph.xml. */
object HomeFragmentDirections {
    fun actionHomeFragmentToPermissionDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_permissionDialog)

    fun actionHomeFragmentToAppearanceBottomFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_appearanceBottomFragment)
}
