package ui

import androidx.appcompat.app.AppCompatActivity

// The activity an ad is shown on, under the names the ad code uses
typealias LifecycleActivity = AppCompatActivity
typealias ImageFragment = AppCompatActivity
