// Stand-in for Material's button toggle group listener merged into the app (not served under this name).
package group

interface ToggleGroupListener
