/*
 * Checks AbsBaseFragment through the fragment ExampleActivity adds: its lifecycle listeners get
 * events 0 to 5 as the activity goes through its callbacks, and addArgs either adopts a Bundle as
 * the arguments of a fragment that has none or merges its keys into existing ones.
 */
package su.j2e.af.example;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import su.j2e.af.base.AbsBaseFragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AbsBaseFragmentTest {
    @Test
    public void lifecycleListenersFollowTheFragmentsView() {
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).create();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        // Runs the add committed in ExampleActivity.onCreate, so the fragment can be found by the
        // content container id.
        manager.executePendingTransactions();
        AbsBaseFragment fragment = (AbsBaseFragment) manager.findFragmentById(android.R.id.content);
        List<Integer> events = new ArrayList<>();
        fragment.addLifecycleListener(events::add);
        // The listener is registered after the fragment exists, yet 0 is still expected, so the
        // create event must come no earlier than this point.
        controller.start().postCreate(null).resume().visible();
        assertTrue(fragment.isAdded() && fragment.isResumed() && fragment.getView().isAttachedToWindow());
        assertEquals(asList(0, 1, 2), events);
        controller.pause().stop().destroy();
        assertEquals(asList(0, 1, 2, 3, 4, 5), events);
    }

    @Test
    public void addArgsSetsOrMergesArguments() {
        ExampleFragment fragment = new ExampleFragment();
        Bundle args = new Bundle();
        args.putString("kept", "1");
        args.putString("replaced", "1");
        // With no arguments yet, addArgs returns the same fragment and uses the given Bundle
        // object itself.
        assertSame(fragment, AbsBaseFragment.addArgs(fragment, args));
        assertSame(args, fragment.getArguments());
        Bundle more = new Bundle();
        more.putString("replaced", "2");
        // Merging keeps keys only in the old bundle and takes the new value for keys in both.
        AbsBaseFragment.addArgs(fragment, more);
        assertEquals("1", fragment.getArguments().getString("kept"));
        assertEquals("2", fragment.getArguments().getString("replaced"));
    }
}
