package update

/** MainActivity's names for the update check's failure listener and the install-state listener. */
typealias UpdateFailureListener = app.update.UpdateTaskListener
typealias UpdateListener = app.update.UpdateStateListener
