package layouts

typealias UnitResult = adlayouts.ReflectionUtils
