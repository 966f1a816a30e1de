package utils

/** MainActivity's name for the task success adapter. */
typealias SuccessListener = app.statuses.SuccessListenerAdapter
