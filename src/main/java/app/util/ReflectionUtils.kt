package app.util

typealias ReflectionUtils = adlayouts.ReflectionUtils
