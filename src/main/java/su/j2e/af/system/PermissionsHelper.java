package su.j2e.af.system;

/**
 * Permission results come from the host activity, which forwards them to every registered listener.
 */
public interface PermissionsHelper {
    interface PermissionsResultListener {
        /**
         * Listeners get the host's arrays themselves, so one that changes them changes what later
         * listeners see.
         */
        void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * Implemented by activities that forward onRequestPermissionsResult to the registered listeners.
     */
    interface PermissionsHost {
        void addPermissionsResultListener(PermissionsResultListener permissionsResultListener);
    }
}
