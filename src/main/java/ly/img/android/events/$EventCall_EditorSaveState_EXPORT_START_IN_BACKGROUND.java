/*
 * Declares the main-thread handler whose name $EventSet.callEvent builds for
 * EditorSaveState.EXPORT_START_IN_BACKGROUND.
 */
package ly.img.android.events;

public interface $EventCall_EditorSaveState_EXPORT_START_IN_BACKGROUND {
    interface MainThread<T> {
        void $callEvent_EditorSaveState_EXPORT_START_IN_BACKGROUND_MAIN_TREAD(T object, boolean isRevert);
    }
}
