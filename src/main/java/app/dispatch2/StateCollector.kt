package app.dispatch2

@JvmInline
internal value class StateCollector(private val owner: DataStoreImpl) {

    suspend operator fun invoke(actionOrException: StoreAction) {
        when (actionOrException) {
            is ReadAction -> {
                // The state is read when the action is handled, not when it was sent, so an
                // earlier read may already have settled it.
                when (val currentState = owner.stateFlow.value) {
                    is DataStoreFailure -> {
                        // Read again only while the state is still the failure this read was sent for.
                        if (currentState == actionOrException.expected) {
                            owner.readState()
                        }
                    }

                    DataStoreInitial -> {
                        // Nothing has been read yet, so this read starts the first load.
                        owner.readState()
                    }

                    is DataStoreClosed -> {
                        // Closed is final: a read fails here instead of reopening the store.
                        throw IllegalStateException("Can't read in final state.")
                    }

                    is DataStoreValue<*> -> {
                        // Data is already loaded, nothing to do
                    }
                }
            }

            is WriteAction<*> -> {
                owner.write(actionOrException)
            }
        }
    }
}
