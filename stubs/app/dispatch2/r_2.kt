// Stand-in for a kotlinx-serialization descriptor-building lambda merged into the app under an obfuscated name (not public).
package app.dispatch2

class r_2(val target: Any, val kind: Int)
