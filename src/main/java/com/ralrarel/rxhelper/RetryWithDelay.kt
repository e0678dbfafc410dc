package com.ralrarel.rxhelper

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class RetryWithDelay(private val maxRetries: Int) :
    Function<Observable<Throwable>, Observable<*>> {
    private var retryCount = 0

    /**
     * The delay grows by one second per retry: 1s, 2s, 3s when maxRetries is 3. The fourth error
     * is passed on. The count is kept on this instance.
     */
    override fun apply(t: Observable<Throwable>): Observable<*> {
        return t.flatMap { throwable ->
            if (++retryCount <= maxRetries) {
                // When this Observable calls onNext, the original Observable will be retried (i.e. re-subscribed).
                Observable.timer(retryCount.toLong(), TimeUnit.SECONDS);
            } else Observable.error(throwable)
        }
    }
}
