package su.j2e.af.base;

public interface BackObservable {
    interface Listener {
        /**
         * Returns true when the back key was consumed; the listeners after it are not asked.
         */
        boolean onBackPressed();
    }

    /**
     * Earlier-added listeners are asked first and can stop later ones.
     */
    void addBackListener(Listener backListener);
}
