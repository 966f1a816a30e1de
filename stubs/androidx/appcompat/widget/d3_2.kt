// Stand-in name for AppCompat's Toolbar.OnMenuItemClickListener, as the obfuscator merged it.
package androidx.appcompat.widget

typealias d3_2 = Toolbar.OnMenuItemClickListener
