package app.ui.binding

/** The direct-chat screen's name for ActivityDirectMessageBinding (one binding, two names). */
typealias DirectMessageBinding = ActivityDirectMessageBinding
