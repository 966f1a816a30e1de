/*
 * Base for dialog fragments whose layout comes from a view binding factory, applying a no-title
 * custom dialog style in onCreate. It inflates the binding in onCreateView and hands setup to the
 * subclass hook once the view exists.
 */
package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import statussaver.statusdownloader.save.wa.status.storysaver.R

abstract class BaseBindingFragment<B : ViewBinding>(
    private val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> B
) : DialogFragment() {

    lateinit var binding: B

    /**
     * Final, so every subclass gets the same style.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog1)

    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false keeps the inflater from attaching the view, because the fragment machinery
        // adds the returned root itself.
        binding = bindingFactory(inflater, container, false)
        return binding.root
    }


    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated()
    }

    /**
     * Runs after binding is assigned, so subclasses can use it here.
     */
    abstract fun onViewCreated()
}
