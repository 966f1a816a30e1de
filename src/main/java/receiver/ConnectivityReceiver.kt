package receiver

/** The no-connection dialog's name for receivers.ConnectivityReceiver. */
typealias ConnectivityReceiver = receivers.ConnectivityReceiver
