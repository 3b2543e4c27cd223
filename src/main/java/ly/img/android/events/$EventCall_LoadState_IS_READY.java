/*
 * Declares the main-thread handler whose name $EventSet.callEvent builds for LoadState.IS_READY.
 */
package ly.img.android.events;

public interface $EventCall_LoadState_IS_READY {
    interface MainThread<T> {
        void $callEvent_LoadState_IS_READY_MAIN_TREAD(T object, boolean isRevert);
    }
}
