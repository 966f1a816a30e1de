// Stand-in for AndroidX's font info merged into the app (not served under this name).
package fonts

class FontEntry
