package dev.b3nedikt.reword;

import dev.b3nedikt.viewpump.InflateResult;
import dev.b3nedikt.viewpump.Interceptor;

/**
 * Stand-in for dev.b3nedikt reword, which no registry serves. Written from this app's callers (ViewPump.init):
 * inflation passes through unchanged; texts already come in the desired locale because AppLocale sets it on the
 * resources they are read from.
 */
public final class RewordInterceptor implements Interceptor {
    public static final RewordInterceptor INSTANCE = new RewordInterceptor();

    private RewordInterceptor() {}

    @Override
    public InflateResult intercept(Chain chain) {
        return chain.proceed(chain.request());
    }
}
