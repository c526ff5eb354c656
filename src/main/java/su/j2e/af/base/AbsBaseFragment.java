/*
 * Reports the fragment's view lifecycle to registered listeners with the same 0 to 5 numbering the
 * activity uses, bounded by onViewCreated and onDestroyView, and offers a helper to attach
 * argument bundles.
 */
package su.j2e.af.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class AbsBaseFragment extends Fragment implements BaseFragment {

    /**
     * Sets the bundle as the arguments when the fragment has none; otherwise copies its entries in
     * with putAll, replacing entries with the same keys. Returns the fragment for chaining.
     */
    public static <T extends Fragment> T addArgs(T fragment, Bundle argsBundle) {
        if (fragment.getArguments() == null)
            fragment.setArguments(argsBundle);
        else
            fragment.getArguments().putAll(argsBundle);
        return fragment;

    }

    //для LifecycleObservableHelper
    private LifecycleObservableHelper mLifecycleObservableHelper = new LifecycleObservableHelper();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLifecycleObservableHelper.notifyLifecycleEvent(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleObservableHelper.notifyLifecycleEvent(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleObservableHelper.notifyLifecycleEvent(2);
    }

    @Override
    public void onPause() {
        super.onPause();
        mLifecycleObservableHelper.notifyLifecycleEvent(3);
    }

    @Override
    public void onStop() {
        super.onStop();
        mLifecycleObservableHelper.notifyLifecycleEvent(4);
    }

    @Override
    public void onDestroyView() {
        // Listeners hear 5 before super.onDestroyView, while the view still exists.
        mLifecycleObservableHelper.notifyLifecycleEvent(5);
        super.onDestroyView();
    }

    @Override
    public void addLifecycleListener(LifecycleObservable.Listener lifecycleListener) {
        mLifecycleObservableHelper.add(lifecycleListener);
    }

}
