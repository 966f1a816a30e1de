package dispatch

/** MainActivity's name for the update-check answer (starts a flexible update). */
typealias UpdateRequest = app.update.UpdateInfoHandler
