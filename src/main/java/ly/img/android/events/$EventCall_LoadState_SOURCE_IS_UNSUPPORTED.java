/*
 * Declares the main-thread handler whose name $EventSet.callEvent builds for
 * LoadState.SOURCE_IS_UNSUPPORTED.
 */
package ly.img.android.events;

public interface $EventCall_LoadState_SOURCE_IS_UNSUPPORTED {
    interface MainThread<T> {
        void $callEvent_LoadState_SOURCE_IS_UNSUPPORTED_MAIN_TREAD(T object, boolean isRevert);
    }
}
