package com.syneza.statussavermini.databinding

/** activity_main's binding: a root-only binding (ActivityMainInflater checks main_container). */
typealias ActivityMainBinding = app.ui.binding.RootOnlyBinding
