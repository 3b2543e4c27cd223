/*
 * Connects editor events to handlers on EditorActivity. Ten event names are delivered through
 * MainThread callbacks and one, UiStateMenu.SAVE_CLICKED, through a Synchrony callback, and the
 * three name arrays tell the $EventSet base which mode each name uses. Each $callEvent method
 * forwards to a single activity method, and several events share the same handler. When an
 * activity is added, add runs the handler for each name that initStates contains: main-thread
 * handlers are posted through ThreadUtils, and the save handler is called directly.
 */
package ly.img.android.pesdk.ui.activity;

import ly.img.android.events.$EventCall_EditorSaveState_EXPORT_START_IN_BACKGROUND;
import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.events.$EventCall_LoadState_IS_READY;
import ly.img.android.events.$EventCall_LoadState_SOURCE_IS_BROKEN;
import ly.img.android.events.$EventCall_LoadState_SOURCE_IS_UNSUPPORTED;
import ly.img.android.events.$EventCall_UiStateMenu_ACCEPT_CLICKED;
import ly.img.android.events.$EventCall_UiStateMenu_CANCEL_CLICKED;
import ly.img.android.events.$EventCall_UiStateMenu_CLOSE_CLICKED;
import ly.img.android.events.$EventCall_UiStateMenu_ENTER_GROUND;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_SAVE_CLICKED;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Each interface implemented here pairs with one name in the arrays below: the MainThread
 * interfaces with mainThreadEventNames and the Synchrony one with synchronyEventNames, so adding
 * an event means updating both the interface list and the matching array.
 */
@SuppressWarnings("Anonymous2MethodRef")
@Deprecated
public class $EditorActivity_EventAccessor extends $EventSet implements
    $EventCall_UiStateMenu_ACCEPT_CLICKED.MainThread<EditorActivity>,
    $EventCall_LoadState_SOURCE_IS_UNSUPPORTED.MainThread<EditorActivity>,
    $EventCall_LoadState_SOURCE_IS_BROKEN.MainThread<EditorActivity>,
    $EventCall_UiStateMenu_ENTER_GROUND.MainThread<EditorActivity>,
    $EventCall_LoadState_IS_READY.MainThread<EditorActivity>,
    $EventCall_EditorSaveState_EXPORT_START_IN_BACKGROUND.MainThread<EditorActivity>,
    $EventCall_UiStateMenu_CLOSE_CLICKED.MainThread<EditorActivity>,
    $EventCall_EditorShowState_IMAGE_RECT.MainThread<EditorActivity>,
    $EventCall_UiStateMenu_LEAVE_TOOL.MainThread<EditorActivity>,
    $EventCall_UiStateMenu_SAVE_CLICKED.Synchrony<EditorActivity>,
    $EventCall_UiStateMenu_CANCEL_CLICKED.MainThread<EditorActivity>
{
    /**
     * All synchrony states names of this accessor
     */
    private static final String[] synchronyEventNames = new String[]{
        "UiStateMenu.SAVE_CLICKED"
    };

    /**
     * All main thread states names of this accessor
     */
    private static final String[] mainThreadEventNames = new String[]{
        "UiStateMenu.ACCEPT_CLICKED",
        "LoadState.SOURCE_IS_UNSUPPORTED",
        "LoadState.SOURCE_IS_BROKEN",
        "UiStateMenu.ENTER_GROUND",
        "LoadState.IS_READY",
        "EditorSaveState.EXPORT_START_IN_BACKGROUND",
        "UiStateMenu.CLOSE_CLICKED",
        "EditorShowState.IMAGE_RECT",
        "UiStateMenu.LEAVE_TOOL",
        "UiStateMenu.CANCEL_CLICKED"
    };

    /**
     * All worker thread states names of this accessor
     */
    private static final String[] workerThreadEventNames = new String[]{};

    /**
     * Synchronized on this accessor, so two concurrent add calls run their initStates checks one
     * after the other. The names are checked in a fixed order, but the main-thread handlers are
     * posted while the save handler runs inline, so onSaveClicked may run before the posted ones.
     */
    @Override
    public synchronized void add(final Object rawObject) {
        // The cast throws ClassCastException for anything other than an EditorActivity, and it
        // happens before super.add is reached, so in that case the base never receives the object.
        final EditorActivity object = (EditorActivity) rawObject;
        // Registers the activity with the base first, then replays initStates. Each runnable
        // captures the final object, so it still targets this activity when it runs later.
        super.add(object);
        // Both load-failure names share one dialog call. If initStates holds both, the OR produces
        // a single post, whereas the live callbacks below call showLoadingErrorDialogIfNecessary
        // once per event.
        if (initStates.contains("LoadState.SOURCE_IS_BROKEN") || initStates.contains("LoadState.SOURCE_IS_UNSUPPORTED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @SuppressWarnings("AnonymousReference")
                @Override
                public void run() {
                    object.showLoadingErrorDialogIfNecessary();
                }
            });
        }
        if (initStates.contains("LoadState.IS_READY")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @SuppressWarnings("AnonymousReference")
                @Override
                public void run() {
                    object.onSourceInfoReady();
                }
            });
        }
        // IMAGE_RECT and LEAVE_TOOL both lead to openForceTool, so when both names are present
        // they are merged into one post.
        if (initStates.contains("EditorShowState.IMAGE_RECT") || initStates.contains("UiStateMenu.LEAVE_TOOL")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @SuppressWarnings("AnonymousReference")
                @Override
                public void run() {
                    object.openForceTool();
                }
            });
        }
        if (initStates.contains("UiStateMenu.ENTER_GROUND")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @SuppressWarnings("AnonymousReference")
                @Override
                public void run() {
                    // The LayerListSettings model is looked up when the runnable executes, not at
                    // add time, which matches the live ENTER_GROUND callback.
                    object.onEnterMainMenu(getStateModel(LayerListSettings.class));
                }
            });
        }
        if (initStates.contains("UiStateMenu.ACCEPT_CLICKED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @SuppressWarnings("AnonymousReference")
                @Override
                public void run() {
                    object.onAcceptClicked();
                }
            });
        }
        if (initStates.contains("UiStateMenu.CANCEL_CLICKED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @SuppressWarnings("AnonymousReference")
                @Override
                public void run() {
                    object.onCancelClicked();
                }
            });
        }
        if (initStates.contains("UiStateMenu.CLOSE_CLICKED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @SuppressWarnings("AnonymousReference")
                @Override
                public void run() {
                    object.onCloseClicked();
                }
            });
        }
        if (initStates.contains("EditorSaveState.EXPORT_START_IN_BACKGROUND")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @SuppressWarnings("AnonymousReference")
                @Override
                public void run() {
                    object.onExportRenderingStarts();
                }
            });
        }
        // SAVE_CLICKED is the only Synchrony event, so it is not posted. onSaveClicked runs on the
        // thread that called add, while this accessor's lock is still held.
        if (initStates.contains("UiStateMenu.SAVE_CLICKED")) {
            object.onSaveClicked();
        }

    }

    /**
     * Each getter returns the same static array instance on every call, so callers must treat it
     * as read-only. workerThreadEventNames is empty, so no worker-thread events are declared.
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
     * The callbacks below only forward to the activity. The isRevert flag is passed in, but no
     * handler in this class reads it.
     */
    @Override
    public void $callEvent_UiStateMenu_ACCEPT_CLICKED_MAIN_TREAD(EditorActivity object, boolean isRevert) {
        object.onAcceptClicked();
    }

    @Override
    public void $callEvent_LoadState_SOURCE_IS_UNSUPPORTED_MAIN_TREAD(EditorActivity object, boolean isRevert) {
        object.showLoadingErrorDialogIfNecessary();
    }

    /**
     * Shares its handler with SOURCE_IS_UNSUPPORTED, so both kinds of load failure take the same
     * error-dialog path.
     */
    @Override
    public void $callEvent_LoadState_SOURCE_IS_BROKEN_MAIN_TREAD(EditorActivity object, boolean isRevert) {
        object.showLoadingErrorDialogIfNecessary();
    }

    /**
     * Fetches LayerListSettings on each call, so the activity receives the model current at
     * dispatch time.
     */
    @Override
    public void $callEvent_UiStateMenu_ENTER_GROUND_MAIN_TREAD(EditorActivity object, boolean isRevert) {
        object.onEnterMainMenu(getStateModel(LayerListSettings.class));
    }

    @Override
    public void $callEvent_LoadState_IS_READY_MAIN_TREAD(EditorActivity object, boolean isRevert) {
        object.onSourceInfoReady();
    }

    @Override
    public void $callEvent_EditorSaveState_EXPORT_START_IN_BACKGROUND_MAIN_TREAD(
        EditorActivity object, boolean isRevert) {
        object.onExportRenderingStarts();
    }

    @Override
    public void $callEvent_UiStateMenu_CLOSE_CLICKED_MAIN_TREAD(EditorActivity object, boolean isRevert) {
        object.onCloseClicked();
    }

    @Override
    public void $callEvent_EditorShowState_IMAGE_RECT_MAIN_TREAD(EditorActivity object, boolean isRevert) {
        object.openForceTool();
    }

    /**
     * Has the same target as IMAGE_RECT, so leaving a tool and an image-rect change both end in
     * openForceTool.
     */
    @Override
    public void $callEvent_UiStateMenu_LEAVE_TOOL_MAIN_TREAD(EditorActivity object, boolean isRevert) {
        object.openForceTool();
    }

    /**
     * Implements the Synchrony interface, so unlike its neighbours it has no _MAIN_TREAD suffix
     * and is not tied to the main thread by this class.
     */
    @Override
    public void $callEvent_UiStateMenu_SAVE_CLICKED(EditorActivity object, boolean isRevert) {
        object.onSaveClicked();
    }

    @Override
    public void $callEvent_UiStateMenu_CANCEL_CLICKED_MAIN_TREAD(EditorActivity object, boolean isRevert) {
        object.onCancelClicked();
    }
}
