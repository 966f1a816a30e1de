// Stand-in for Glide's Options merged into the app (not served under this name).
package options

class LoadOptions
