/*
 * Declares the main-thread handler whose name $EventSet.callEvent builds for
 * UiStateMenu.LEAVE_TOOL.
 */
package ly.img.android.events;

public interface $EventCall_UiStateMenu_LEAVE_TOOL {
    interface MainThread<T> {
        void $callEvent_UiStateMenu_LEAVE_TOOL_MAIN_TREAD(T object, boolean isRevert);
    }
}
