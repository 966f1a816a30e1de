// Stand-in for a merged library's main-thread handler holder (not served): posts tasks to the main looper.
package app.handlers

import android.os.Handler
import android.os.Looper

open class MainHandlerHolder {
    private val handler = Handler(Looper.getMainLooper())

    fun post(task: Runnable): Boolean = handler.post(task)
}

class MainHandlerTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {}
}
