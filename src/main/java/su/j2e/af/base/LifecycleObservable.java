package su.j2e.af.base;

/**
 * Lifecycle events are numbered 0 to 5: create, start, resume, pause, stop, destroy.
 */
public interface LifecycleObservable {
    interface Listener {
        /**
         * Receives one of the event numbers 0 to 5 described above, in callback order.
         */
        void onLifecycleEvent(int event);
    }

    void addLifecycleListener(Listener lifecycleListener);
}
