/*
 * Drives ExampleActivity through Robolectric to check the base activity's wiring: lifecycle events
 * reach listeners in callback order, the back key goes to listeners until one consumes it, extra
 * menus are inflated and asked in turn, permission results reach every listener and still reach a
 * fragment, and restart recreates the activity. Most tests have listeners write into the shared
 * mCalls list and compare it with the expected sequence. A fresh controller is built before each
 * test, and JUnit makes a new instance per test, so nothing carries over.
 */
package su.j2e.af.example;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import su.j2e.af.base.ExtraMenu;
import su.j2e.af.system.PermissionsHelper;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AbsBaseActivityTest {
    /**
     * Holds ints and strings from different listeners in call order, hence Object.
     */
    private final List<Object> mCalls = new ArrayList<>();
    private ActivityController<ExampleActivity> mController;

    @Before
    public void setUp() {
        // Built but not yet created, so a test can register listeners before setup() runs create,
        // start and resume.
        mController = Robolectric.buildActivity(ExampleActivity.class);
    }

    @Test
    public void lifecycleListenersGetEventsInCallbackOrder() {
        // Added before setup, so even create (0) is seen; setup yields 0, 1, 2.
        mController.get().addLifecycleListener(mCalls::add);
        mController.setup();
        assertEquals(asList(0, 1, 2), mCalls);
        // Pause, stop and destroy append 3, 4 and 5 in that order.
        mController.pause().stop().destroy();
        assertEquals(asList(0, 1, 2, 3, 4, 5), mCalls);
    }

    @Test
    public void backKeyGoesToListenersUntilOneConsumes() {
        ExampleActivity activity = mController.setup().get();
        // List.add returns true, so the negation makes this listener record "first" and decline
        // the key.
        activity.addBackListener(() -> !mCalls.add("first"));
        // Consumes after recording, so the third listener is never asked.
        activity.addBackListener(() -> mCalls.add("second"));
        activity.addBackListener(() -> mCalls.add("third"));
        // A non-back key must not reach any back listener.
        activity.onKeyUp(KeyEvent.KEYCODE_A, keyUp(KeyEvent.KEYCODE_A));
        assertTrue(mCalls.isEmpty());
        // First declines, second consumes, so onKeyUp reports true and the activity is not
        // finished by default back handling.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, keyUp(KeyEvent.KEYCODE_BACK)));
        assertEquals(asList("first", "second"), mCalls);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unconsumedBackKeyGetsDefaultHandling() {
        ExampleActivity activity = mController.setup().get();
        activity.addBackListener(() -> !mCalls.add("first"));
        // The only listener declines, so default back handling runs and finishes the activity,
        // while onKeyUp still returns true.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, keyUp(KeyEvent.KEYCODE_BACK)));
        assertEquals(asList("first"), mCalls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void extraMenusAreInflatedAtOnceAndTheFirstThatConsumesGetsTheItem() {
        ExampleActivity activity = mController.setup().get();
        RoboMenu menu = new RoboMenu(activity);
        // Ids 1, 2, 2: the third menu adds a second item with id 2, giving three items.
        for (int id : new int[]{1, 2, 2})
            activity.addExtraMenu(activity.getMenuInflater(), menu, extraMenu(id));
        assertEquals(3, menu.size());
        // Index 1 is the first id-2 item: menu 1 records 1 and declines, the first id-2 menu
        // records 2 and consumes, so the last menu is not asked.
        assertTrue(activity.onOptionsItemSelected(menu.getItem(1)));
        assertEquals(asList(1, 2), mCalls);
        // Id 3 matches none, so all three are asked in order, appending 1, 2, 2, and false comes
        // back.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(3)));
        assertEquals(asList(1, 2, 1, 2, 2), mCalls);
    }

    @Test
    public void permissionResultsReachEveryListenerUnchangedAndTheAskingFragment() {
        ExampleActivity activity = mController.setup().get();
        String[] permissions = {Manifest.permission.CAMERA};
        int[] grantResults = {PackageManager.PERMISSION_GRANTED};
        // Stores the array objects themselves; List.equals compares arrays by identity, so the
        // assert shows they arrive unchanged.
        PermissionsHelper.PermissionsResultListener listener = (requestCode, p, g) -> mCalls.addAll(asList(requestCode, p, g));
        activity.addPermissionsResultListener(listener);
        // The same listener added twice is called twice per result.
        activity.addPermissionsResultListener(listener);
        activity.onRequestPermissionsResult(7, permissions, grantResults);
        assertEquals(asList(7, permissions, grantResults, 7, permissions, grantResults), mCalls);

        AskingFragment fragment = new AskingFragment();
        // commitNow attaches the fragment at once, so it can request permissions through the
        // activity straight away.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        fragment.requestPermissions(permissions, 8);
        // The code the activity actually received is read from the shadow, since the fragment
        // manager may encode the fragment into it; the fragment still gets its own 8.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, permissions, grantResults);
        assertEquals(asList(8, permissions, grantResults), fragment.mResults);
    }

    @Test
    public void restartRecreatesTheActivity() {
        ExampleActivity activity = mController.setup().get();
        activity.restart();
        // Idling the main looper lets any recreation queued by restart finish before the
        // controller is checked for a new instance.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(activity, mController.get());
    }

    private static KeyEvent keyUp(int keyCode) {
        // Activity's default onKeyUp acts on back only for tracked, uncanceled events, hence
        // FLAG_TRACKING on this ACTION_UP.
        return new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, 0, 0, 0, KeyEvent.FLAG_TRACKING);
    }

    /**
     * Asks for permissions as an app's fragment does and records the results it gets.
     */
    public static class AskingFragment extends ExampleFragment {
        /**
         * Request code, permissions and results, in the order received.
         */
        final List<Object> mResults = new ArrayList<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            mResults.addAll(asList(requestCode, permissions, grantResults));
        }
    }

    /**
     * Records each item it is asked about; consumes the items with its own id.
     */
    private ExtraMenu extraMenu(final int id) {
        return new ExtraMenu() {
            @Override
            public void inflateMenu(MenuInflater menuInflater, Menu menu) {
                // The item takes the menu's own id, so two menus with one id add two items with
                // that id.
                menu.add(Menu.NONE, id, Menu.NONE, "Item " + id);
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mCalls.add(id);
                // Records before deciding, so declining menus also leave their id in mCalls.
                return item.getItemId() == id;
            }
        };
    }
}
