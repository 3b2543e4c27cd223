/*
 * Posts work to the Android main looper.
 */
package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * Posts the runnable to the main looper, also when called on the main thread.
     */
    public static void runOnMainThread(MainThreadRunnable runnable) {
        // A new Handler each call; posted runnables still run in posting order on the main looper.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Adds nothing to Runnable; only runOnMainThread takes this type.
     */
    public abstract static class MainThreadRunnable implements Runnable {
    }
}
