package navigation

/** The default "copy done" callback the copy calls pass: it ignores the result (nav.NavAnimBuilder). */
typealias NavAnimBuilder = nav.NavAnimBuilder
