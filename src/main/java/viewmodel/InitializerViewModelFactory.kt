package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the first initializer whose clazz equals the requested class exactly. A subclass or
 * superclass of a registered class never matches.
 */
public class InitializerViewModelFactory(
    public vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    /**
     * Returns a new ViewModel of the given `modelClass`.
     *
     * @param T The type parameter for the ViewModel.
     * @param modelClass a `Class` whose instance is requested
     * @param extras an instance of [CreationExtras] with additional information
     * that may be useful for the creation of the ViewModel instance.
     * @return a newly created ViewModel
     */
    @Suppress("UNCHECKED_CAST")
    public override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val kClass = modelClass.kotlin
        // find stops at the first match, so a later initializer registered for the same class is
        // never used.
        val viewModel = initializers.find { it.clazz == kClass }
            ?.initializer?.invoke(extras)
        // The only way viewModel is null is when no initializer matched. That case throws
        // IllegalArgumentException.
        require(viewModel != null) {
            "No initializer set for given class ${kClass.qualifiedName}"
        }
        // This unchecked cast holds because each ViewModelInitializer<T> pairs clazz with a
        // function that returns T.
        return viewModel as T
    }
}
