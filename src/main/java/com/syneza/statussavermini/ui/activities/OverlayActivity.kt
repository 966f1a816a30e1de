package com.syneza.statussavermini.ui.activities

import androidx.appcompat.app.AppCompatActivity

/** A screen shown over another one; its close control finishes it (DispatchingClickListener kind 10). */
class OverlayActivity : AppCompatActivity()
