/*
 * Sets up the application process. Before onCreate it stores a preferences-backed StateHolder and
 * installs secondary dex files when the VM can't load them natively. onCreate then builds the
 * dependency component once, starts the ad manager and applies the saved night mode. A
 * configuration change reapplies the saved language.
 */
package com.syneza.statussavermini.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.util.Log

import app.dispatch.MultiDispatcher

import app.statuses.StateHolder
import app.statuses.ViewUtils

import compat.NightModeDelegate

import injection.AppInjector

import java.io.File

import state.AdLoadState

import ads.DefaultAdManager

import components.ComponentManager

import generated.ComponentSource

import actions.AppActions

import multidex.DexInstaller

import services.ServiceComponent

class MyApp : Application(), ComponentSource, ServiceComponent {
    @JvmField
    var initialized = false
    /**
     * Built during construction, before attachBaseContext runs.
     */
    @JvmField
    val componentHolder: ComponentManager = ComponentManager(MultiDispatcher(this, 17))
    override fun component(): Any {
        return componentHolder.component()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Set here so onCreate can read it with !! without a null check.
        AdLoadState.stateHolder = (StateHolder(base))
        // Installs the secondary dex files when the VM has no native multidex support.
        Log.i("MultiDex", "Installing application")
        // The VM loads every dex file itself, so nothing is patched.
        if (DexInstaller.vmMultidexCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                val applicationInfo: ApplicationInfo? = try {
                    getApplicationInfo()
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    null
                }
                if (applicationInfo == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                    // Returning here also skips the "install done" log.
                    return
                }
                DexInstaller.doInstallation(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                // Any installation error stops startup with its message attached.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    override fun onCreate() {
        // initOnce also runs super.onCreate, so it must come before the ad and theme setup.
        initOnce()
        val gAdsSdk2 = DefaultAdManager.instance
        gAdsSdk2.initialize(this, false, null)
        // -100 is used when no theme has been saved yet.
        NightModeDelegate.setNightMode(
            AdLoadState.stateHolder!!.prefs.getInt(
                "ThemeKey",
                -100
            )
        )
    }

    fun initOnce() {
        if (!initialized) {
            initialized = true
            // The cast forces the component to be created and throws if it isn't an AppInjector.
            component() as AppInjector
        }
        super.onCreate()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Falls back to "en" when no language has been saved.
        val languageCode: String? = ViewUtils.from(this).prefs.getString("LanguageCode", "en")
        AppActions.applyLanguage(
            this,
            languageCode.toString()
        )
    }
}
