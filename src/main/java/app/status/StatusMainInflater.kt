/*
 * Inflates StatusMainFragmentBinding from the given inflater, parent and attach flag. It is an
 * object so it can be passed wherever a binding-inflate function is expected.
 */
package app.status

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.StatusMainFragmentBinding

object StatusMainInflater : (LayoutInflater, ViewGroup?, Boolean) -> StatusMainFragmentBinding {
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToRoot: Boolean
    ): StatusMainFragmentBinding {
        return StatusMainFragmentBinding.inflate(inflater, group, attachToRoot)
    }
}
