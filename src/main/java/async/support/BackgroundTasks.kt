package async.support

import com.garrira.office.shark.Context
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * Work started while a document is built and finished before it is written: [launch] starts a
 * task (with the caller's conversion context), [joinAll] waits for every task started so far and
 * rethrows the first failure.
 */
object BackgroundTasks {

    /**
     * A SupervisorJob, so one failing task does not cancel its siblings and joinAll still waits
     * for every one.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val tasks = ConcurrentLinkedQueue<Deferred<Unit>>()

    fun launch(block: suspend CoroutineScope.() -> Unit) {
        tasks.add(scope.async(Context.asContextElement()) { block() })
    }

    fun joinAll() {
        var failure: Throwable? = null
        runBlocking {
            while (true) {
                // Polling drains the queue, so tasks launched during the wait are awaited too, and
                // a later call sees only newer tasks.
                val task = tasks.poll() ?: break
                try {
                    task.await()
                } catch (e: Throwable) {
                    if (failure == null) failure = e
                }
            }
        }
        failure?.let { throw it }
    }
}
