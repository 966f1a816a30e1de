// Stand-in for Material date picker internals merged into the app (not public): e() switches the visible selector.
package datepicker

class MaterialCalendar {
    fun e() {}
}
