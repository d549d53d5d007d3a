/*
 * Turns the error stream from retryWhen into delays: an allowed error becomes a timer whose tick
 * resubscribes the source, and the first error past the limit ends the chain.
 */
package com.mivilia.e_tech.core.api;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** For retryWhen: resubscribes up to maxRetries times, delayMillis apart, then passes the error on. */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final long delayMillis;
    /**
     * Never reset, so one instance allows maxRetries retries over all of its uses.
     */
    private int retries;

    public RetryWithDelay(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        // With maxRetries 2, errors one and two retry after the delay; the third makes retries 3
        // and is passed on.
        return errors.flatMap(e -> ++retries <= maxRetries
                ? Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                : Observable.error(e));
    }
}
