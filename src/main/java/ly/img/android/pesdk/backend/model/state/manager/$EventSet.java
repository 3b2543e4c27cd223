/*
 * Delivers one StateHandler's events to the listeners of one class by reflection.
 * StateHandler.register builds a subclass, calls setStateHandler, then add; StateHandler.dispatch
 * then calls callEvent for each event. callEvent looks up the event in the subclass's three name
 * lists to pick the thread, then deliver finds a public method named after the event on the
 * subclass and invokes it once per listener. The set of dispatched events is shared with the
 * StateHandler rather than copied.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Base of the event accessors. Holds the listeners of one class and delivers the events of its
 * StateHandler to them, each on the thread that the accessor's name lists give.
 */
public abstract class $EventSet {

    /**
     * The names of the events already dispatched on the StateHandler.
     */
    protected Set<String> initStates;

    /**
     * Null until setStateHandler runs, so getStateModel can only be used once
     * StateHandler.register has set it.
     */
    private StateHandler stateHandler;

    /**
     * Copy-on-write, so callEvent can take a snapshot while add runs on another thread.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    /**
     * Called once by StateHandler.register before any listener is added; initStates becomes the
     * handler's own live set, so later dispatches show up in it too.
     */
    void setStateHandler(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
        initStates = stateHandler.dispatchedEvents;
    }

    /**
     * Appends without checking for duplicates: a listener added twice receives each event twice.
     */
    public synchronized void add(Object object) {
        listeners.add(object);
    }

    public <T> T getStateModel(Class<T> type) {
        return stateHandler.getStateModel(type);
    }

    public abstract String[] getSynchronyEventNames();

    public abstract String[] getMainThreadEventNames();

    public abstract String[] getWorkerThreadEventNames();

    /**
     * Calls "$callEvent_" + event, with '.' as '_' and "_MAIN_TREAD" added for main-thread events,
     * on the listeners added so far. An event in no list or with no such method is not delivered.
     */
    void callEvent(String event, final boolean isRevert) {
        // For example, "LoadState.IS_READY" becomes "$callEvent_LoadState_IS_READY", and
        // main-thread delivery adds "_MAIN_TREAD".
        final String methodName = "$callEvent_" + event.replace('.', '_');
        // Snapshot taken now, so a listener added after this call, even before a posted delivery
        // runs, does not get this event.
        final Object[] targets = listeners.toArray();
        // The lists are checked in this order, so an event named in more than one list is
        // delivered only the first way; synchrony events run on the dispatching thread before
        // callEvent returns.
        if (Arrays.asList(getSynchronyEventNames()).contains(event)) {
            deliver(methodName, targets, isRevert);
        } else if (Arrays.asList(getMainThreadEventNames()).contains(event)) {
            // Always posted, even from the main thread, so delivery happens only after the current
            // main-thread task ends.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    deliver(methodName + "_MAIN_TREAD", targets, isRevert);
                }
            });
        } else if (Arrays.asList(getWorkerThreadEventNames()).contains(event)) {
            // A fresh thread per event, so worker-thread events have no set order relative to each
            // other or to the caller.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    deliver(methodName, targets, isRevert);
                }
            }).start();
        }
    }

    /**
     * Looks up a public method on the accessor's runtime class taking (Object, boolean), which a
     * generic handler interface erases to, and calls it on this accessor once per listener, in
     * snapshot order.
     */
    private void deliver(String methodName, Object[] targets, boolean isRevert) {
        Method method;
        try {
            method = getClass().getMethod(methodName, Object.class, boolean.class);
        } catch (NoSuchMethodException e) {
            // With no matching method the event is dropped for every listener, with no error.
            return;
        }
        for (Object target : targets) {
            try {
                // A handler that throws stops delivery to the listeners after it.
                method.invoke(this, target, isRevert);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so the handler's own Error or runtime exception
                // reaches the dispatching thread, or the main looper for posted events.
                if (e.getCause() instanceof Error) {
                    throw (Error) e.getCause();
                }
                throw (RuntimeException) e.getCause();
            } catch (IllegalAccessException e) {
                // Reached when the found method cannot be called reflectively.
                throw new IllegalStateException(e);
            }
        }
    }
}
