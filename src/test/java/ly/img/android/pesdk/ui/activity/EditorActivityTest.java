/*
 * Runs the editor under Robolectric, dispatching events on its StateHandler and driving the main
 * looper by hand. Main-thread events take effect only once the looper runs, so tests idle it,
 * sometimes for set numbers of milliseconds to check debounced updates. The tests check the
 * content view, dialogs, the tool stack, the layer selection, the activity result and the panel's
 * views after each step.
 */
package ly.img.android.pesdk.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.time.Duration;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    private static EditorActivity launch(Intent intent) {
        // setup() runs the activity through create, start and resume, so onCreate has registered
        // the listeners before this returns.
        return Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }

    /** Launches the editor and loads its source, so the quick-option bar shows. */
    private static ViewGroup loadedBar(EditorActivity activity) {
        // Main-thread delivery is only posted, so idle(0) must run before the panel's view is in
        // place.
        activity.getStateHandler().dispatch("LoadState.IS_READY", false);
        idle(0);
        return (ViewGroup) content(activity);
    }

    private static View content(Activity activity) {
        // The first child of the content frame is the view last passed to setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void idle(int millis) {
        // Advances the paused main looper's clock by millis and runs every task due by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void loadShowsPanelOrOneErrorDialog() {
        EditorActivity activity = launch(null);
        activity.getStateHandler().dispatch("LoadState.IS_READY", false);
        // Still the progress bar, since the posted delivery has not run yet.
        assertTrue(content(activity) instanceof ProgressBar);
        idle(0);
        assertTrue(content(activity) instanceof LinearLayout);

        EditorActivity broken = launch(null);
        broken.getStateHandler().dispatch("LoadState.SOURCE_IS_BROKEN", false);
        // Two different load failures still give a single dialog below.
        broken.getStateHandler().dispatch("LoadState.SOURCE_IS_UNSUPPORTED", false);
        idle(0);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(broken.isFinishing());
    }

    @Test
    public void forcedToolReopensAndCancelReturnsToGround() {
        EditorActivity forced = launch(new Intent().putExtra(EditorActivity.EXTRA_FORCE_TOOL, "crop"));
        StateHandler handler = forced.getStateHandler();
        UiStateMenu menu = handler.getStateModel(UiStateMenu.class);
        // After this, the "crop" tool from the intent extra is open.
        handler.dispatch("EditorShowState.IMAGE_RECT", false);
        idle(0);
        assertEquals("crop", menu.getCurrentTool());
        handler.dispatch("UiStateMenu.ACCEPT_CLICKED", false);
        // Runs one posted task: the tool is closed at that point, and the remaining tasks open
        // "crop" again.
        shadowOf(getMainLooper()).runOneTask();
        assertNull(menu.getCurrentTool());
        idle(0);
        assertEquals("crop", menu.getCurrentTool());

        EditorActivity plain = launch(null);
        handler = plain.getStateHandler();
        menu = handler.getStateModel(UiStateMenu.class);
        LayerListSettings layers = handler.getStateModel(LayerListSettings.class);
        layers.setSelected("sticker");
        handler.dispatch("EditorShowState.IMAGE_RECT", false);
        // Cancel with no tool open leaves the stack empty and does not clear the selection.
        handler.dispatch("UiStateMenu.CANCEL_CLICKED", false);
        idle(0);
        assertNull(menu.getCurrentTool());
        assertEquals("sticker", layers.getSelected());
        menu.openTool("filter");
        // Here cancel closes "filter", the stack empties, and the selection is cleared.
        handler.dispatch("UiStateMenu.CANCEL_CLICKED", false);
        idle(0);
        assertNull(menu.getCurrentTool());
        assertNull(layers.getSelected());
    }

    @Test
    public void closeCancelsAndSaveRunsOnDispatchingThread() throws InterruptedException {
        EditorActivity activity = launch(null);
        // The close click finishes the activity with RESULT_CANCELED.
        activity.getStateHandler().dispatch("UiStateMenu.CLOSE_CLICKED", false);
        idle(0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        EditorActivity saving = launch(null);
        loadedBar(saving);
        final StateHandler handler = saving.getStateHandler();
        // Dispatched off the main thread; SAVE_CLICKED has only a synchrony handler, so its
        // handling runs on this thread before join returns.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                handler.dispatch("UiStateMenu.SAVE_CLICKED", false);
            }
        });
        thread.start();
        // The join makes sure the dispatch and its synchrony handling are complete before the
        // looper runs.
        thread.join();
        // Had SAVE_CLICKED been posted, this one task would only start the export.
        shadowOf(getMainLooper()).runOneTask();
        assertTrue(content(saving) instanceof ProgressBar);
    }

    @Test
    public void lateRegistrationReplaysDispatchedEvents() {
        EditorActivity activity = launch(null);
        // Events dispatched on a different handler before the activity registers there are still
        // applied once the looper runs.
        StateHandler earlier = new StateHandler();
        earlier.dispatch("LoadState.IS_READY", false);
        earlier.dispatch("UiStateMenu.CLOSE_CLICKED", false);
        earlier.register(activity);
        idle(0);
        assertTrue(content(activity) instanceof LinearLayout);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void panelFollowsBackgroundRemovalAndHistory() {
        EditorActivity activity = launch(null);
        StateHandler handler = activity.getStateHandler();
        ViewGroup bar = loadedBar(activity);
        View option = bar.getChildAt(0);
        // The option follows background-removal support, first showing and then hiding.
        handler.dispatch("BackgroundRemovalState.IS_SUPPORTED", false);
        idle(0);
        assertEquals(View.VISIBLE, option.getVisibility());
        handler.dispatch("BackgroundRemovalState.IS_UNSUPPORTED", false);
        idle(0);
        assertEquals(View.GONE, option.getVisibility());
        // The invalidation flag is cleared first, so the assertion below sees only what UNDO
        // caused.
        shadowOf(bar).clearWasInvalidated();
        handler.dispatch("HistoryState.UNDO", false);
        idle(0);
        assertTrue(shadowOf(bar).wasInvalidated());
    }

    @Test
    public void quickOptionsUpdateAfterQuiet() {
        EditorActivity activity = launch(null);
        StateHandler handler = activity.getStateHandler();
        View bar = loadedBar(activity);
        UiStateMenu menu = handler.getStateModel(UiStateMenu.class);
        menu.openTool("crop");
        idle(20);
        // A revert change at 20 ms still leaves the bar GONE 10 ms later, with "crop" open.
        handler.dispatch("UiStateMenu.TOOL_STACK_CHANGED", true);
        idle(10);
        assertEquals(View.GONE, bar.getVisibility());

        menu.closeTool();
        idle(20);
        // A second change 20 ms after the close keeps the bar GONE for 20 ms more and shows it by
        // 30 ms, so each change restarts the wait.
        handler.dispatch("UiStateMenu.TOOL_STACK_CHANGED", false);
        idle(20);
        assertEquals(View.GONE, bar.getVisibility());
        idle(10);
        assertEquals(View.VISIBLE, bar.getVisibility());

        menu.openTool("crop");
        idle(30);
        // A panel registered late, with "crop" open, must also end up with its bar hidden.
        MenuToolPanel late = new MenuToolPanel(activity);
        handler.register(late);
        idle(30);
        assertEquals(View.GONE, late.getView().getVisibility());
    }
}
