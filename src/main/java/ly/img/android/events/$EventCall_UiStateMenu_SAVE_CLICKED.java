/*
 * Declares the handler, with no "_MAIN_TREAD" suffix, that $EventSet.callEvent names for
 * UiStateMenu.SAVE_CLICKED.
 */
package ly.img.android.events;

public interface $EventCall_UiStateMenu_SAVE_CLICKED {
    interface Synchrony<T> {
        void $callEvent_UiStateMenu_SAVE_CLICKED(T object, boolean isRevert);
    }
}
