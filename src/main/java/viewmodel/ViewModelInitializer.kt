/*
 * Pairs a ViewModel class with the function that builds it from CreationExtras.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

public class ViewModelInitializer<T : ViewModel>(
    public val clazz: KClass<T>,

    public val initializer: (CreationExtras) -> T
)
