/*
 * Throws IllegalArgumentException when called from any thread other than the main looper's.
 */
package app.support;

import android.os.Looper;

public final class ThreadUtil {
    public static void assertMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
