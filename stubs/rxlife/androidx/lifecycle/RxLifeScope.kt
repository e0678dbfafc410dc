package androidx.lifecycle

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * Stand-in for RxLife-Coroutine's rxLifeScope (declared in package androidx.lifecycle): coroutines in the ViewModel's
 * scope, cancelled when it is cleared, with start, error and finally hooks on the main thread.
 */

val ViewModel.rxLifeScope: RxLifeScope
    get() = RxLifeScope(viewModelScope)

class RxLifeScope(private val scope: CoroutineScope) {

    /** Runs onStart, then block; a failure other than cancellation goes to onError; onFinally runs in any case. */
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ): Job = scope.launch {
        try {
            onStart?.invoke()
            block()
        } catch (e: Throwable) {
            if (e !is CancellationException) onError?.invoke(e)
        } finally {
            onFinally?.invoke()
        }
    }
}
