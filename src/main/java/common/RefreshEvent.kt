package common

import androidx.lifecycle.MutableLiveData

/** true asks the home screen to leave selection mode. */
val refreshEvent = MutableLiveData<Boolean>()
