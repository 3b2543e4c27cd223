/*
 * Declares the main-thread handler whose name $EventSet.callEvent builds for
 * BackgroundRemovalState.IS_UNSUPPORTED.
 */
package ly.img.android.events;

public interface $EventCall_BackgroundRemovalState_IS_UNSUPPORTED {
    interface MainThread<T> {
        void $callEvent_BackgroundRemovalState_IS_UNSUPPORTED_MAIN_TREAD(T object, boolean isRevert);
    }
}
