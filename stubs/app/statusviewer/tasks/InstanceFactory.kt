// Stand-in for the JSON library's instance creator merged into the app (not served under this name).
package app.statusviewer.tasks

interface InstanceFactory {
    fun create(): Any
}
