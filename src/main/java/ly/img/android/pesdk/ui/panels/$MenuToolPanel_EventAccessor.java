/*
 * Routes ten main-thread events to a MenuToolPanel. Seven history, video, trim and
 * background-removal events all call onMenuChanged, and the two background-removal support states
 * call the available and unavailable handlers. UiStateMenu.TOOL_STACK_CHANGED is not forwarded
 * directly: it sets the changeQuickOptionVisibility TimeOutObject, whose callback calls the panel
 * with the UiStateMenu model. On add, the handlers for names in initStates are posted to the main
 * thread for the new panel.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_BackgroundRemovalSettings_REMOVE_BACKGROUND;
import ly.img.android.events.$EventCall_BackgroundRemovalState_IS_SUPPORTED;
import ly.img.android.events.$EventCall_BackgroundRemovalState_IS_UNSUPPORTED;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_TrimSettings_MUTE_STATE;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.events.$EventCall_VideoState_VIDEO_START;
import ly.img.android.events.$EventCall_VideoState_VIDEO_STOP;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TimeOutObject;

/**
 * The ten MainThread interfaces match the ten entries of mainThreadEventNames, while
 * synchronyEventNames and workerThreadEventNames are empty.
 */
@SuppressWarnings("Anonymous2MethodRef")
@Deprecated
public class $MenuToolPanel_EventAccessor extends $EventSet implements
    $EventCall_BackgroundRemovalSettings_REMOVE_BACKGROUND.MainThread<MenuToolPanel>,
    $EventCall_HistoryState_UNDO.MainThread<MenuToolPanel>,
    $EventCall_HistoryState_REDO.MainThread<MenuToolPanel>,
    $EventCall_HistoryState_HISTORY_CREATED.MainThread<MenuToolPanel>,
    $EventCall_VideoState_VIDEO_START.MainThread<MenuToolPanel>,
    $EventCall_BackgroundRemovalState_IS_SUPPORTED.MainThread<MenuToolPanel>,
    $EventCall_TrimSettings_MUTE_STATE.MainThread<MenuToolPanel>,
    $EventCall_VideoState_VIDEO_STOP.MainThread<MenuToolPanel>,
    $EventCall_BackgroundRemovalState_IS_UNSUPPORTED.MainThread<MenuToolPanel>,
    $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread<MenuToolPanel>
{
    /**
     * All synchrony states names of this accessor
     */
    private static final String[] synchronyEventNames = new String[]{

    };

    /**
     * All main thread states names of this accessor
     */
    private static final String[] mainThreadEventNames = new String[]{
        "BackgroundRemovalSettings.REMOVE_BACKGROUND",
        "HistoryState.UNDO",
        "HistoryState.REDO",
        "HistoryState.HISTORY_CREATED",
        "VideoState.VIDEO_START",
        "BackgroundRemovalState.IS_SUPPORTED",
        "TrimSettings.MUTE_STATE",
        "VideoState.VIDEO_STOP",
        "BackgroundRemovalState.IS_UNSUPPORTED",
        "UiStateMenu.TOOL_STACK_CHANGED"
    };

    /**
     * All worker thread states names of this accessor
     */
    private static final String[] workerThreadEventNames = new String[]{};

    /**
     * Synchronized, so concurrent registrations check initStates one at a time. Every replay here
     * is posted through ThreadUtils and none runs inline.
     */
    @Override
    public synchronized void add(final Object rawObject) {
        // A non-MenuToolPanel argument fails this cast before super.add is called.
        final MenuToolPanel object = (MenuToolPanel) rawObject;
        super.add(object);
        // The two support names are checked separately, so if initStates contained both, both
        // handlers would be posted, available first and unavailable second.
        if (initStates.contains("BackgroundRemovalState.IS_SUPPORTED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @SuppressWarnings("AnonymousReference")
                @Override
                public void run() {
                    object.onBackgroundRemovalAvailable();
                }
            });
        }
        if (initStates.contains("BackgroundRemovalState.IS_UNSUPPORTED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @SuppressWarnings("AnonymousReference")
                @Override
                public void run() {
                    object.onBackgroundRemovalUnavailable();
                }
            });
        }
        if (initStates.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @SuppressWarnings("AnonymousReference")
                @Override
                public void run() {
                    // The replay sets the shared timeout just as the live callback does, instead
                    // of calling the panel. The UiStateMenu model is fetched only when onTimeOut
                    // fires.
                    changeQuickOptionVisibility.setTimeOut(30, object);
                }
            });
        }
        // Seven names collapse into one onMenuChanged post. For example, initStates holding UNDO,
        // REDO and VIDEO_START gives one call, whereas three live events would give three.
        if (initStates.contains("HistoryState.UNDO") ||
            initStates.contains("HistoryState.REDO") ||
            initStates.contains("HistoryState.HISTORY_CREATED") ||
            initStates.contains("TrimSettings.MUTE_STATE") ||
            initStates.contains("VideoState.VIDEO_START") ||
            initStates.contains("VideoState.VIDEO_STOP") ||
            initStates.contains("BackgroundRemovalSettings.REMOVE_BACKGROUND")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @SuppressWarnings("AnonymousReference")
                @Override
                public void run() {
                    object.onMenuChanged();
                }
            });
        }

    }

    /**
     * A single TimeOutObject held by this accessor. setTimeOut is called with the panel, and
     * onTimeOut takes a MenuToolPanel argument to act on, so the callback holds no panel reference
     * of its own.
     */
    private TimeOutObject<MenuToolPanel> changeQuickOptionVisibility = new TimeOutObject<MenuToolPanel>()
        .setCallback(new TimeOutObject.Callback<MenuToolPanel>() {
            @Override
            public void onTimeOut(MenuToolPanel object) {
                // getStateModel resolves UiStateMenu when the timeout fires, so the panel sees the
                // menu state current at that moment rather than when the timeout was set.
                object.changeQuickOptionVisibility(getStateModel(UiStateMenu.class));
            }
        });

    /**
     * Returns the same static arrays on each call. The synchrony and worker arrays are empty, so
     * all ten names are declared as main-thread events.
     */
    @Override
    public String[] getSynchronyEventNames() {
        return synchronyEventNames;
    }

    @Override
    public String[] getMainThreadEventNames() {
        return mainThreadEventNames;
    }

    @Override
    public String[] getWorkerThreadEventNames() {
        return workerThreadEventNames;
    }

    /**
     * Like the six other menu-change callbacks, this ignores isRevert and calls onMenuChanged for
     * forward and reverted events alike.
     */
    @Override
    public void $callEvent_BackgroundRemovalSettings_REMOVE_BACKGROUND_MAIN_TREAD(
        MenuToolPanel object, boolean isRevert) {
        object.onMenuChanged();
    }

    @Override
    public void $callEvent_HistoryState_UNDO_MAIN_TREAD(MenuToolPanel object, boolean isRevert) {
        object.onMenuChanged();
    }

    @Override
    public void $callEvent_HistoryState_REDO_MAIN_TREAD(MenuToolPanel object, boolean isRevert) {
        object.onMenuChanged();
    }

    @Override
    public void $callEvent_HistoryState_HISTORY_CREATED_MAIN_TREAD(MenuToolPanel object, boolean isRevert) {
        object.onMenuChanged();
    }

    @Override
    public void $callEvent_VideoState_VIDEO_START_MAIN_TREAD(MenuToolPanel object, boolean isRevert) {
        object.onMenuChanged();
    }

    @Override
    public void $callEvent_BackgroundRemovalState_IS_SUPPORTED_MAIN_TREAD(
        MenuToolPanel object, boolean isRevert) {
        object.onBackgroundRemovalAvailable();
    }

    @Override
    public void $callEvent_TrimSettings_MUTE_STATE_MAIN_TREAD(MenuToolPanel object, boolean isRevert) {
        object.onMenuChanged();
    }

    @Override
    public void $callEvent_VideoState_VIDEO_STOP_MAIN_TREAD(MenuToolPanel object, boolean isRevert) {
        object.onMenuChanged();
    }

    @Override
    public void $callEvent_BackgroundRemovalState_IS_UNSUPPORTED_MAIN_TREAD(
        MenuToolPanel object, boolean isRevert) {
        object.onBackgroundRemovalUnavailable();
    }

    /**
     * The only callback in this class that reads isRevert.
     */
    @Override
    public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MAIN_TREAD(MenuToolPanel object, boolean isRevert) {
        // On a revert nothing is scheduled, so quick-option visibility is not recomputed through
        // this path. The add replay has no such check because it has no revert flag.
        if (isRevert) {
            return;
        }
        // Uses the same value of 30 and the same TimeOutObject as the replay in add.
        changeQuickOptionVisibility.setTimeOut(30, object);
    }
}
