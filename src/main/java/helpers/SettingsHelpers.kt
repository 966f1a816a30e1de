package helpers

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.statuses.StateHolder
import app.statuses.ViewUtils
import app.util.AppUtils

/** The settings screen's names for the store and premium helpers (app.statuses.ViewUtils). */
fun getStateSharedPreferences(context: Context): StateHolder = ViewUtils.getStateHolder(context)

fun getIsAutoSave(prefs: StateHolder): Boolean = ViewUtils.isAutoSaveEnabled(prefs)

fun isPremium(context: Context): Boolean = ViewUtils.isPremium(context)

fun setStatusPremium(context: Context, value: Boolean) = ViewUtils.setPremium(context, value)

val premiumState: MutableLiveData<Boolean> get() = ViewUtils.premiumState

/** Posts the new premium state to its observers. */
fun MutableLiveData<Boolean>.update(value: Boolean) = postValue(value)

fun isServiceRunning(context: Context): Boolean = AppUtils.isServiceRunning(context)

/** The settings screen's bars: hidden, back for a moment on a swipe. */
fun Activity.setUpStatusBar() = ViewUtils.hideSystemBars(this)
