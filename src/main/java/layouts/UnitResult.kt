package layouts

typealias UnitResult = adlayouts.AdLayouts
