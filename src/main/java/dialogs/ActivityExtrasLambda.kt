/*
 * Returns the hosting activity's default ViewModel creation extras on each call; requireActivity
 * throws once the fragment is detached.
 */
package dialogs

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasLambda(private val fragment: Fragment, private val mode: Int) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
