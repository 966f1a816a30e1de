package com.syneza.statussavermini.databinding

/** The onboarding screen's binding under its generated name. */
typealias ActivityOnBoardingBinding = app.ui.binding.OnboardingBinding
