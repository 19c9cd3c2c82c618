// Stand-in for the components library's run-when-ready queue: tasks wait until the queue is
// ready, then run in order; later ones run at once.
package mozilla.components.support.utils

class RunWhenReadyQueue {
    private val tasks = ArrayList<() -> Unit>()
    private var isReady = false

    fun runIfReadyOrQueue(task: () -> Unit) {
        val now = synchronized(this) { isReady.also { if (!it) tasks.add(task) } }
        if (now) task()
    }

    fun ready() {
        val waiting = synchronized(this) {
            isReady = true
            tasks.toList().also { tasks.clear() }
        }
        waiting.forEach { it() }
    }
}
