package network

/** The app-wide actions (actions.AppActions) under the name this package imports. */
typealias AppActions = actions.AppActions
