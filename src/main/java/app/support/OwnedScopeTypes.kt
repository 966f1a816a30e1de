package app.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object OwnedScopeTypes {
    /** The view model's own scope (viewModelScope). */
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
