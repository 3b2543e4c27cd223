/*
 * Builds the main-menu view: a horizontal bar holding one background-removal button. Handlers show
 * or hide the button, show the whole bar only when no tool is open, and request a redraw. Every
 * change is a direct view call, so these methods must run on the main thread.
 */
package ly.img.android.pesdk.ui.panels;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * The main menu panel. Its view is the quick-option bar, which holds the background-removal option.
 */
public class MenuToolPanel {

    private final LinearLayout quickOptionBar;

    private final Button backgroundRemovalOption;

    public MenuToolPanel(Context context) {
        quickOptionBar = new LinearLayout(context);
        backgroundRemovalOption = new Button(context);
        backgroundRemovalOption.setText("Remove background");
        // Hidden until onBackgroundRemovalAvailable is called.
        backgroundRemovalOption.setVisibility(View.GONE);
        quickOptionBar.addView(backgroundRemovalOption);
    }

    public View getView() {
        return quickOptionBar;
    }

    public void onBackgroundRemovalAvailable() {
        backgroundRemovalOption.setVisibility(View.VISIBLE);
    }

    public void onBackgroundRemovalUnavailable() {
        backgroundRemovalOption.setVisibility(View.GONE);
    }

    /**
     * Shows the quick options in the main menu only.
     */
    public void changeQuickOptionVisibility(UiStateMenu menuState) {
        // With "crop" on top of the stack the bar becomes GONE; with the stack empty it becomes
        // VISIBLE.
        quickOptionBar.setVisibility(menuState.getCurrentTool() == null ? View.VISIBLE : View.GONE);
    }

    public void onMenuChanged() {
        // Only requests a redraw; the children stay as they are.
        quickOptionBar.invalidate();
    }
}
