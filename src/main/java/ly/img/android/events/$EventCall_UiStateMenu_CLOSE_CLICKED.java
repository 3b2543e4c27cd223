/*
 * Declares the main-thread handler whose name $EventSet.callEvent builds for
 * UiStateMenu.CLOSE_CLICKED.
 */
package ly.img.android.events;

public interface $EventCall_UiStateMenu_CLOSE_CLICKED {
    interface MainThread<T> {
        void $callEvent_UiStateMenu_CLOSE_CLICKED_MAIN_TREAD(T object, boolean isRevert);
    }
}
