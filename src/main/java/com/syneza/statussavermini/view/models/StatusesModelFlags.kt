/*
 * Setter-style extensions on StatusesModel and MutableLiveData for call sites that use method
 * calls instead of property assignment.
 */
package com.syneza.statussavermini.view.models

import androidx.lifecycle.MutableLiveData
import com.syneza.statussavermini.models.StatusesModel

fun StatusesModel.setDemo(demo: Boolean) {
    isDemo = demo
}

fun StatusesModel.setRawId(id: Int) {
    rawId = id
}

/** MutableLiveData.setValue under its compiled name. */
fun <T> MutableLiveData<T>.g(value: T) {
    this.value = value
}
