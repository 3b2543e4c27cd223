/*
 * Declares the main-thread handler whose name $EventSet.callEvent builds for
 * EditorShowState.IMAGE_RECT.
 */
package ly.img.android.events;

public interface $EventCall_EditorShowState_IMAGE_RECT {
    interface MainThread<T> {
        void $callEvent_EditorShowState_IMAGE_RECT_MAIN_TREAD(T object, boolean isRevert);
    }
}
