/*
 * Queues tasks onto one shared background thread, running them one at a time in submission order.
 */
package uyl.cn.ffmpeg

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadPoolUtil {
    private val executor = Executors.newSingleThreadExecutor()

    fun executeSingleThreadPool(runnable: Runnable): ExecutorService {
        executor.submit(runnable)
        return executor
    }
}
