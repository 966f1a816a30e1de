package storage

typealias PreferenceKeyHolder = statements.PreferenceKeyHolder
