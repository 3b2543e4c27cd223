/*
 * Connects listeners to events and keeps the editor's shared state models. register finds or
 * builds one $EventSet accessor per listener class by naming convention and adds the listener to
 * it. dispatch records the event name in a set that every accessor sees, then hands the event to
 * each accessor, which picks the thread and the method. getStateModel lazily builds one model per
 * class, passing this handler so models can dispatch in turn.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The event bus of one editor. Registers listeners through their event accessors, hands each
 * dispatched event to every accessor and holds one instance of each state model.
 */
public class StateHandler {

    /**
     * The names of all events dispatched so far, seen by every accessor as its initStates.
     */
    final Set<String> dispatchedEvents = ConcurrentHashMap.newKeySet();

    /**
     * One accessor per runtime listener class, reached only while holding this handler's lock.
     */
    private final Map<Class<?>, $EventSet> eventSets = new HashMap<>();

    /**
     * One model per class, guarded by the synchronized getStateModel.
     */
    private final Map<Class<?>, Object> stateModels = new HashMap<>();

    /**
     * Adds the listener to the accessor of its class, "$" + simple name + "_EventAccessor" in the
     * same package, made on first use.
     */
    public void register(Object listener) {
        // The runtime class is used, so a subclass of a listener needs its own accessor named
        // after the subclass.
        Class<?> type = listener.getClass();
        $EventSet eventSet;
        synchronized (this) {
            eventSet = eventSets.get(type);
            if (eventSet == null) {
                // For EditorActivity this yields
                // "ly.img.android.pesdk.ui.activity.$EditorActivity_EventAccessor".
                String name = type.getPackage().getName() + ".$" + type.getSimpleName() + "_EventAccessor";
                try {
                    // Loads through the listener's own class loader and needs a public no-argument
                    // constructor; any reflective failure is rethrown as IllegalArgumentException.
                    eventSet = ($EventSet) Class.forName(name, true, type.getClassLoader())
                        .getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("No event accessor for " + type.getName(), e);
                }
                // The handler is set before the accessor goes into the map, so dispatch, which
                // copies the map under the same lock, never reaches an accessor without one.
                eventSet.setStateHandler(this);
                eventSets.put(type, eventSet);
            }
        }
        // Added outside the lock; an event dispatched between the put and this add reaches the
        // accessor but not this listener.
        eventSet.add(listener);
    }

    public void dispatch(String event, boolean isRevert) {
        // Recorded before delivery, so handlers running for this event already find it in
        // initStates; a repeated event is stored only once.
        dispatchedEvents.add(event);
        $EventSet[] targets;
        synchronized (this) {
            // Copied under the lock so a concurrent register cannot change the map during the
            // loop; HashMap gives the accessors no fixed order.
            targets = eventSets.values().toArray(new $EventSet[0]);
        }
        for ($EventSet eventSet : targets) {
            eventSet.callEvent(event, isRevert);
        }
    }

    /**
     * The one instance of the model class, made on first use by its constructor that takes the
     * StateHandler.
     */
    public synchronized <T> T getStateModel(Class<T> type) {
        Object model = stateModels.get(type);
        if (model == null) {
            try {
                // Built while holding this handler's lock; a constructor that calls getStateModel
                // on this same handler re-enters the lock from the same thread.
                model = type.getConstructor(StateHandler.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot make state model " + type.getName(), e);
            }
            stateModels.put(type, model);
        }
        // The stored instance was built from this same class, so the cast cannot fail.
        return type.cast(model);
    }
}
