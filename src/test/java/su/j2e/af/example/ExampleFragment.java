/*
 * Smallest concrete AbsBaseFragment; its view is a bare View, so tests can exercise view-bound
 * behaviour without layouts.
 */
package su.j2e.af.example;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import su.j2e.af.base.AbsBaseFragment;

public class ExampleFragment extends AbsBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getContext());
    }
}
