/*
 * Forwards activity events to registered listeners: permission and activity results after the
 * framework handles them, each lifecycle callback as an int from 0 for create to 5 for destroy,
 * and back key releases before the default handling. Extra menus are inflated when registered,
 * dropped when the options menu is rebuilt, and polled in order when an item is selected. Helpers
 * such as IntentHelperImp hook in through the add methods.
 */
package su.j2e.af.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

import su.j2e.af.system.IntentHelper;
import su.j2e.af.system.PermissionsHelper;

public abstract class AbsBaseActivity extends AppCompatActivity implements BaseActivity {

    //для PermissionsHelper
    private List<PermissionsHelper.PermissionsResultListener> mPermissionsResultListeners = new ArrayList<>();

    //для IntentHelper
    private List<IntentHelper.IntentResultListener> mIntentResultListeners = new ArrayList<>();

    //для LifecycleObservableHelper
    private LifecycleObservableHelper mLifecycleObservableHelper = new LifecycleObservableHelper();

    //для BackObservableHelper
    private BackObservableHelper mBackObservableHelper = new BackObservableHelper();

    //для ExtraMenu
    private List<ExtraMenu> mExtraMenus = new ArrayList<>();

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Super runs first so fragments get their results, as in onActivityResult.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each listener gets every result whatever its request code, so listeners must check
        // requestCode themselves.
        for (PermissionsHelper.PermissionsResultListener resultListener : mPermissionsResultListeners) {
            resultListener.onPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (IntentHelper.IntentResultListener intentResultListener : mIntentResultListeners) {
            intentResultListener.onIntentResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleObservableHelper.notifyLifecycleEvent(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleObservableHelper.notifyLifecycleEvent(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleObservableHelper.notifyLifecycleEvent(2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLifecycleObservableHelper.notifyLifecycleEvent(3);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLifecycleObservableHelper.notifyLifecycleEvent(4);
    }

    @Override
    protected void onDestroy() {
        // Unlike the other hooks, listeners hear the destroy event (5) before super.onDestroy
        // runs, while the activity is still whole.
        mLifecycleObservableHelper.notifyLifecycleEvent(5);
        super.onDestroy();
    }

    @Override
    public void addPermissionsResultListener(PermissionsHelper.PermissionsResultListener permissionsResultListener) {
        mPermissionsResultListeners.add(permissionsResultListener);
    }

    @Override
    public void addIntentResultListener(IntentHelper.IntentResultListener intentResultListener) {
        mIntentResultListeners.add(intentResultListener);
    }

    @Override
    public void restart() {
        // recreate exists from Honeycomb on; on older systems the activity is finished and started
        // again from its launching intent, with no saved state carried over.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            recreate();
        else {
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    public void addExtraMenu(MenuInflater menuInflater, Menu menu, ExtraMenu extraMenu) {
        // The menu is inflated at once, so this must be called while that menu is being built; the
        // extra menu is then kept for click routing until the next options rebuild clears the
        // list.
        extraMenu.inflateMenu(menuInflater, menu);
        mExtraMenus.add(extraMenu);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // The options menu is built anew after each invalidation, and its extra menus with it.
        if (featureId == Window.FEATURE_OPTIONS_PANEL)
            mExtraMenus.clear();
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Extra menus are asked in the order they were added, and the first that returns true
        // consumes the click; only when none does is the item passed to the default handling.
        for (ExtraMenu extraMenu : mExtraMenus)
            if (extraMenu.onMenuItemClick(item))
                return true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The && short-circuits: only a back key release reaches the listeners, and super.onKeyUp
        // runs only for other keys or when no listener reports the back key as handled, so a true
        // from the helper stops the default back action.
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK && mBackObservableHelper.notifyListeners() || super.onKeyUp(keyCode, event);
    }

    @Override
    public void addBackListener(BackObservable.Listener backListener) {
        mBackObservableHelper.add(backListener);
    }

    @Override
    public void addLifecycleListener(LifecycleObservable.Listener lifecycleListener) {
        mLifecycleObservableHelper.add(lifecycleListener);
    }
}
