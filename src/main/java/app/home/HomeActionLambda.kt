/*
 * Maps an action id to a no-argument callback for the home fragment. Id 0 starts the deletion
 * flow, and any other id only dismisses the loader dialog.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeActionLambda(private val fragment: HomeFragment, private val actionId: Int) :
    () -> Unit {

    override fun invoke() {
        when (actionId) {
            0 -> {
                // Launched in the fragment's lifecycle scope on Main, so the deletion's UI steps
                // run on the main thread and stop with that scope.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    DeleteStatusesCoroutine(fragment).run()
                }
            }
            else -> {


                if (fragment.mActivity is MainActivity) {
                    (fragment.mActivity as MainActivity).dismissLoaderDialog()
                }
            }
        }

    }


}
