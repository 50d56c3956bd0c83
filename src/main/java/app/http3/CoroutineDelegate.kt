/*
 * Blocks the calling thread until a suspending block finishes, and throws away the block's result.
 */
package app.http3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

object CoroutineDelegate {

    fun <T> runBlockingDelegate(block: suspend CoroutineScope.() -> T) {
        runBlocking {
            block()
        }
    }
}
