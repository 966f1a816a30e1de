package tabs

/** Selects the home pager's tab: 0 WhatsApp, 1 Business, 2 saved (MultiDispatcher.onMenuItemSelected). */
class TabSelectionListener(val onSelected: (Int) -> Unit)
