package bindings

/** StatusAdapter's name for the (id, root) child lookup. */
typealias ViewLookup = app.statuses.ViewUtils
