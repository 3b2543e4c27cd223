/*
 * Declares the main-thread handler whose name $EventSet.callEvent builds for
 * BackgroundRemovalState.IS_SUPPORTED.
 */
package ly.img.android.events;

public interface $EventCall_BackgroundRemovalState_IS_SUPPORTED {
    interface MainThread<T> {
        void $callEvent_BackgroundRemovalState_IS_SUPPORTED_MAIN_TREAD(T object, boolean isRevert);
    }
}
