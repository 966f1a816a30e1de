/*
 * Wraps the media binding's inflate method as a three-argument function object with one shared
 * instance.
 */
package app.status.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.MediaFragmentBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to the media binding's inflate method.
 */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class MediaBindingInflater : FunctionReferenceImpl(
    3, MediaFragmentBinding::class.java, "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/syneza/statussavermini/databinding/FragmentMediaBinding;",
    0
),
    Function3<LayoutInflater, ViewGroup?, Boolean, MediaFragmentBinding> {
    /**
     * Passes all three arguments straight to MediaFragmentBinding.inflate.
     */
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): MediaFragmentBinding {
        return MediaFragmentBinding.inflate(p0, p1, p2)
    }

    companion object {
        @JvmField
        val instance = MediaBindingInflater()
    }
}
