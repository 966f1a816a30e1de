package wa

/** The WhatsApp pager. */
typealias StatusMainFragment = app.status.HomePagerFragment
