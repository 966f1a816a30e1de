package ui

import androidx.appcompat.app.AppCompatActivity

// The activity an ad is shown on, under the name the ad code uses
typealias LifecycleActivity = AppCompatActivity
