package su.j2e.af.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the back listeners in the order they were added, until one consumes the key.
 */
public class BackObservableHelper {
    private List<BackObservable.Listener> mListeners = new ArrayList<>();

    public void add(BackObservable.Listener listener) {
        mListeners.add(listener);
    }

    /**
     * Returns true when a listener consumed the back key, false when none did.
     */
    public boolean notifyListeners() {
        // Stops at the first true, so later listeners never see a consumed key; an empty list
        // returns false.
        for (BackObservable.Listener listener : mListeners)
            if (listener.onBackPressed())
                return true;
        return false;
    }
}
