/*
 * Stand-in for the desugar runtime's ThrowableExtension (a build tool's runtime that no registry serves here).
 * Only the member the app calls (TcpClientConnector, CameraRealPlayFragment), written from those callers.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
