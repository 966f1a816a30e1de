package app.home

import androidx.lifecycle.MutableLiveData
import com.syneza.statussavermini.ui.fragments.main.HomeFragment

/* The forms app/home's files call. */

/** postValue. */
internal fun <T> MutableLiveData<T>.h(value: T) = postValue(value)

/** Leaves selection mode if the selection toolbar shows (HomeFragment.clearSelectionIfVisible). */
internal fun clearSelectionIfVisible(fragment: HomeFragment) = with(HomeFragment) { fragment.clearSelectionIfVisible() }
