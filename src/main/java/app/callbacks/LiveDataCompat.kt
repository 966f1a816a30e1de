package app.callbacks

import androidx.lifecycle.MutableLiveData

/** postValue, as the main screen's callbacks call it. */
internal fun <T> MutableLiveData<T>.h(value: T) = postValue(value)

/** The activity's default view-model creation extras, in the getter form ViewModelExtrasLambda calls. */
internal fun androidx.activity.ComponentActivity.getDefaultViewModelCreationExtras(): androidx.lifecycle.viewmodel.CreationExtras =
    defaultViewModelCreationExtras
