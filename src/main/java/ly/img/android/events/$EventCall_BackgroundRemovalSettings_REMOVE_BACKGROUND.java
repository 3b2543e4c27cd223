/*
 * Declares the main-thread handler whose name $EventSet.callEvent builds for
 * BackgroundRemovalSettings.REMOVE_BACKGROUND.
 */
package ly.img.android.events;

public interface $EventCall_BackgroundRemovalSettings_REMOVE_BACKGROUND {
    interface MainThread<T> {
        void $callEvent_BackgroundRemovalSettings_REMOVE_BACKGROUND_MAIN_TREAD(T object, boolean isRevert);
    }
}
