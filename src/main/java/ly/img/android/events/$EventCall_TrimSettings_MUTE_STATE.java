/*
 * Declares the main-thread handler whose name $EventSet.callEvent builds for
 * TrimSettings.MUTE_STATE.
 */
package ly.img.android.events;

public interface $EventCall_TrimSettings_MUTE_STATE {
    interface MainThread<T> {
        void $callEvent_TrimSettings_MUTE_STATE_MAIN_TREAD(T object, boolean isRevert);
    }
}
