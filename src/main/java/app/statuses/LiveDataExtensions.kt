package app.statuses

import androidx.lifecycle.MutableLiveData

/** Sets the value from any thread (MutableLiveData.postValue). */
fun <T> MutableLiveData<T>.post(value: T) = postValue(value)
