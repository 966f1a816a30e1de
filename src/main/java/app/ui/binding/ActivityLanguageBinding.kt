package app.ui.binding

/** The language screen's binding under its generated name. */
typealias ActivityLanguageBinding = PulsatorListBinding
