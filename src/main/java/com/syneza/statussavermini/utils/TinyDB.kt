package com.syneza.statussavermini.utils

/** The preferences store under its older name. */
typealias TinyDB = app.statuses.StateHolder
