/*
 * Keeps the stack of open tool ids for one StateHandler and reports each change as events. Opening
 * pushes a tool and dispatches TOOL_STACK_CHANGED. Closing pops one and dispatches LEAVE_TOOL and
 * TOOL_STACK_CHANGED, then ENTER_GROUND once the stack is empty. The stack is changed under this
 * object's lock, and events are dispatched after the lock is released.
 */
package ly.img.android.pesdk.ui.model.state;

import java.util.ArrayDeque;
import java.util.Deque;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * The stack of open tools. With no tool open the main menu shows.
 */
public class UiStateMenu {

    private final StateHandler stateHandler;

    /**
     * The head is the current tool; ArrayDeque rejects null ids with a NullPointerException.
     */
    private final Deque<String> toolStack = new ArrayDeque<>();

    public UiStateMenu(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    /**
     * The open tool on top of the stack, or null in the main menu.
     */
    public synchronized String getCurrentTool() {
        return toolStack.peek();
    }

    public void openTool(String toolId) {
        synchronized (this) {
            toolStack.push(toolId);
        }
        // Dispatched after the lock is released, so a handler on another thread calling
        // getCurrentTool is not blocked by this call.
        stateHandler.dispatch("UiStateMenu.TOOL_STACK_CHANGED", false);
    }

    public void closeTool() {
        boolean ground;
        synchronized (this) {
            // Closing with no tool open changes nothing and dispatches nothing.
            if (toolStack.isEmpty()) {
                return;
            }
            toolStack.pop();
            // Read under the lock, together with the pop, so it matches this exact pop even if
            // another thread opens a tool right after.
            ground = toolStack.isEmpty();
        }
        // With stack [filter], the pop empties it, so all three events go out in the order
        // LEAVE_TOOL, TOOL_STACK_CHANGED, ENTER_GROUND; with [crop, filter], only the first two go
        // out.
        stateHandler.dispatch("UiStateMenu.LEAVE_TOOL", false);
        stateHandler.dispatch("UiStateMenu.TOOL_STACK_CHANGED", false);
        if (ground) {
            stateHandler.dispatch("UiStateMenu.ENTER_GROUND", false);
        }
    }
}
