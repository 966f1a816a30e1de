package app.update

/** findChildViewById under the name the bindings call it by (id first): o8.b_2. */
typealias b_2 = o8.b_2
