package state

import app.statuses.StateHolder

/**
 * Why a placement may or may not load an ad now; the loaders log the state that blocks a load.
 */
sealed class AdLoadState {
    companion object {
        /** The app's preferences store, set by MyApp when it starts. */
        @JvmField
        var stateHolder: StateHolder? = null
    }
}

data object ReadyToLoadState : AdLoadState()
data object NoInternetState : AdLoadState()
data object PremiumUserState : AdLoadState()
data object AdDisabledState : AdLoadState()
data object AlreadyShowingState : AdLoadState()
data object AlreadyLoadedState : AdLoadState()
data object NotInitializedState : AdLoadState()
data object SessionLimitReachedState : AdLoadState()
data class LoadOnCountState(val count: Long) : AdLoadState()
