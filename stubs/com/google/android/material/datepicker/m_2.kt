// Stand-in for Material date picker internals merged into the app (not public): e() switches the visible selector.
package com.google.android.material.datepicker

class m_2 {
    fun e() {}
}
