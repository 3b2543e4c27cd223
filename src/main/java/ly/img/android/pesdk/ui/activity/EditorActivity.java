/*
 * The editor screen, wired to its own StateHandler. onCreate builds the handler, a progress bar
 * and the menu panel, then registers both the activity and the panel as listeners. The public
 * handler methods swap the content view, show a single load-error dialog, open or close tools
 * through the UiStateMenu model, clear the layer selection, finish the activity or start the
 * export. The progress bar is shown first, shown again when export rendering starts, and is
 * replaced by the panel's view once the source is ready.
 */
package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ProgressBar;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;

/**
 * The editor screen. Shows a progress while the source loads, then the menu panel.
 */
public class EditorActivity extends Activity {

    /**
     * Intent extra: the id of a tool to open whenever no other tool is open.
     */
    public static final String EXTRA_FORCE_TOOL = "ly.img.android.pesdk.ui.FORCE_TOOL";

    /**
     * Each activity instance builds its own handler, so a recreated activity starts with no tools
     * open and no events recorded.
     */
    private StateHandler stateHandler;

    /**
     * Kept so onExportRenderingStarts can show it again.
     */
    private ProgressBar progress;

    private MenuToolPanel menuToolPanel;

    /**
     * Stays set once shown and is never cleared, so any number of load failures gives one dialog.
     */
    private AlertDialog loadingErrorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateHandler = new StateHandler();
        progress = new ProgressBar(this);
        setContentView(progress);
        // Built before registration so handlers that reach the panel find it in place.
        menuToolPanel = new MenuToolPanel(this);
        // The activity and the panel are different classes, so each gets its own event accessor.
        stateHandler.register(this);
        stateHandler.register(menuToolPanel);
    }

    /**
     * The StateHandler on which the editor's events are fired.
     */
    public StateHandler getStateHandler() {
        return stateHandler;
    }

    public void onSourceInfoReady() {
        // Replaces the progress bar with the quick-option bar.
        setContentView(menuToolPanel.getView());
    }

    public void showLoadingErrorDialogIfNecessary() {
        if (loadingErrorDialog != null) {
            return;
        }
        // Not cancelable, so only the OK button closes it, and that also finishes the activity.
        loadingErrorDialog = new AlertDialog.Builder(this)
            .setMessage("The image could not be loaded.")
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            })
            .show();
    }

    public void openForceTool() {
        // Null when the intent has no such extra, and then nothing opens.
        String tool = getIntent().getStringExtra(EXTRA_FORCE_TOOL);
        UiStateMenu menuState = stateHandler.getStateModel(UiStateMenu.class);
        // Opens the tool only on the main menu, so repeated calls never stack it twice; once the
        // tool is closed, a later call opens it again.
        if (tool != null && menuState.getCurrentTool() == null) {
            menuState.openTool(tool);
        }
    }

    public void onEnterMainMenu(LayerListSettings layerListSettings) {
        // Clears any selected layer.
        layerListSettings.setSelected(null);
    }

    public void onAcceptClicked() {
        // closeTool does nothing when no tool is open.
        stateHandler.getStateModel(UiStateMenu.class).closeTool();
    }

    public void onCancelClicked() {
        // Behaves the same as accept: only the top tool is closed.
        stateHandler.getStateModel(UiStateMenu.class).closeTool();
    }

    public void onCloseClicked() {
        // The result is set before finishing, so the caller sees a cancel.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Starts the export, which is rendered outside this library.
     */
    public void onSaveClicked() {
        // Dispatched with isRevert false; every registered accessor receives it on whichever
        // thread its name lists give.
        stateHandler.dispatch("EditorSaveState.EXPORT_START_IN_BACKGROUND", false);
    }

    public void onExportRenderingStarts() {
        // Shows the progress bar again while the export renders.
        setContentView(progress);
    }
}
