package app.statusviewer.tasks

/** The status fetcher the view model is given (ConfigurableTask). */
typealias PermissionTaskHolder = tasks.ConfigurableTask
