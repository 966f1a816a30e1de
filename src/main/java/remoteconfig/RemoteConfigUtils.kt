package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Reads the active remote-config values (the defaults the splash sets, unless a fetch brought others). */
object RemoteConfigUtils {
    @JvmStatic
    fun getBoolean(key: String): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)
}
