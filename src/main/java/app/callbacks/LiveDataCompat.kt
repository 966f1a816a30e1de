package app.callbacks

import androidx.lifecycle.MutableLiveData

/** postValue, as the main screen's callbacks call it. */
internal fun <T> MutableLiveData<T>.h(value: T) = postValue(value)
