/*
 * Wraps a string tag that isTag compares by value.
 */
package su.j2e.af.base;

public class Event {
    private String mTag;

    public Event(String tag) {
        mTag = tag;
    }

    public boolean isTag(String tag) {
        return mTag.equals(tag);
    }
}
