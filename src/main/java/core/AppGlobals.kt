package core

import app.statuses.StateHolder
import state.AdLoadState

object AppGlobals {
    /** The store MyApp.attachBaseContext sets up; null only before that. */
    val preferences: StateHolder? get() = AdLoadState.stateHolder
}
