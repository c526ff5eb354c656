package su.j2e.af.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells every listener of a lifecycle event, in the order they were added.
 */
public class LifecycleObservableHelper {
    private List<LifecycleObservable.Listener> mListeners = new ArrayList<>();

    /**
     * No duplicate check, so a listener added twice hears each event twice; no listener can stop
     * the others.
     */
    public void add(LifecycleObservable.Listener listener) {
        mListeners.add(listener);
    }

    public void notifyLifecycleEvent(int event) {
        for (LifecycleObservable.Listener listener : mListeners)
            listener.onLifecycleEvent(event);
    }
}
