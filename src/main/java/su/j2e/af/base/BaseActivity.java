/*
 * Combines permission, intent-result, lifecycle and back-key hosting with restart and extra-menu
 * registration into one activity contract.
 */
package su.j2e.af.base;

import android.view.Menu;
import android.view.MenuInflater;

import su.j2e.af.system.IntentHelper;
import su.j2e.af.system.PermissionsHelper;

public interface BaseActivity extends PermissionsHelper.PermissionsHost, IntentHelper.IntentHost, LifecycleObservable, BackObservable {
    void restart();

    void addExtraMenu(MenuInflater menuInflater, Menu menu, ExtraMenu extraMenu);
}
