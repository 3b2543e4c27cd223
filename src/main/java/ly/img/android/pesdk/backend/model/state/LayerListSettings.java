/*
 * A state model holding one selected layer, which handlers may set and clear from any thread.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * The layer list of the editor: holds the selected layer, null when none is.
 */
public class LayerListSettings {

    /**
     * Volatile, so a selection written on one thread is seen by reads on another.
     */
    private volatile Object selected;

    /**
     * The StateHandler parameter goes unused, but StateHandler.getStateModel can only build models
     * through a constructor of this shape.
     */
    public LayerListSettings(StateHandler stateHandler) {
    }

    public Object getSelected() {
        return selected;
    }

    public void setSelected(Object layer) {
        selected = layer;
    }
}
