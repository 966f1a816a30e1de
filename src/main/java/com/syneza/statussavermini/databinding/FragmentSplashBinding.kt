package com.syneza.statussavermini.databinding

/** The splash screen's binding under its generated name. */
typealias FragmentSplashBinding = app.ui.binding.TextRowBinding
