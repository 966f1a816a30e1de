// Stand-in for Firebase Remote Config's parameter listener internals (not served): tells the listener of the key read.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.common.util.BiConsumer

class ConfigContainer

class ConfigGetParameterHandler {
    companion object {
        @JvmStatic
        fun a(listener: BiConsumer<*, *>?, key: String?, container: ConfigContainer?) {
            @Suppress("UNCHECKED_CAST")
            if (key != null && container != null) (listener as BiConsumer<String, ConfigContainer>?)?.accept(key, container)
        }
    }
}
