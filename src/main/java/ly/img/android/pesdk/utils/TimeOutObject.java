/*
 * Debounces on the main looper: each setTimeOut replaces the pending run and the stored object.
 */
package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its callback once on the main thread when the time given to the latest setTimeOut passes
 * with no newer call, with the object of that call.
 */
public class TimeOutObject<T> {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Must be set before a time-out fires, since the runnable calls it without a null check.
     */
    private Callback<T> callback;

    /**
     * Written under the lock on any thread and read by the runnable on the main thread.
     */
    private volatile T object;

    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            callback.onTimeOut(object);
        }
    };

    public TimeOutObject<T> setCallback(Callback<T> callback) {
        this.callback = callback;
        return this;
    }

    public synchronized void setTimeOut(int millis, T object) {
        this.object = object;
        // Removing the pending run restarts the wait. For example, setTimeOut(30, a) and then
        // setTimeOut(30, b) 10 ms later fires once, at 40 ms, with b.
        handler.removeCallbacks(timeOut);
        handler.postDelayed(timeOut, millis);
    }

    public interface Callback<T> {
        void onTimeOut(T object);
    }
}
