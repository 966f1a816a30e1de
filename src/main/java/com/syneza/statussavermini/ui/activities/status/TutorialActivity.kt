package com.syneza.statussavermini.ui.activities.status

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import statussaver.statusdownloader.save.wa.status.storysaver.R

/** The how-to screen the saved tabs and the settings open: the steps to save a status, and back. */
class TutorialActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)
        findViewById<View>(R.id.btn_back_press)?.setOnClickListener { finish() }
    }
}
