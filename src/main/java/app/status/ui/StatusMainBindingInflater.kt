/*
 * Wraps the status main binding's inflate method as a three-argument function object with one
 * shared instance.
 */
package app.status.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.StatusMainFragmentBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to the status main binding's inflate method.
 */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class StatusMainBindingInflater : FunctionReferenceImpl(
    3, StatusMainFragmentBinding::class.java, "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/syneza/statussavermini/databinding/FragmentStatusMainBinding;",
    0
),
    Function3<LayoutInflater, ViewGroup?, Boolean, StatusMainFragmentBinding> {
    /**
     * Passes all three arguments straight to StatusMainFragmentBinding.inflate.
     */
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): StatusMainFragmentBinding {
        return StatusMainFragmentBinding.inflate(p0, p1, p2)
    }

    companion object {
        @JvmField
        val instance = StatusMainBindingInflater()
    }
}
