/*
 * Checks that an Event made with a tag answers isTag true for that tag and false for any other.
 */
package su.j2e.af.base;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EventTest {
    @Test
    public void isTagMatchesOnlyItsOwnTag() {
        Event event = new Event("saved");
        assertTrue(event.isTag("saved"));
        assertFalse(event.isTag("deleted"));
    }
}
