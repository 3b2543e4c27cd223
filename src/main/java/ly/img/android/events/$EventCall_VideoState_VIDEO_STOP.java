/*
 * Declares the main-thread handler whose name $EventSet.callEvent builds for
 * VideoState.VIDEO_STOP.
 */
package ly.img.android.events;

public interface $EventCall_VideoState_VIDEO_STOP {
    interface MainThread<T> {
        void $callEvent_VideoState_VIDEO_STOP_MAIN_TREAD(T object, boolean isRevert);
    }
}
