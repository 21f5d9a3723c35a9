/*
 * Pairs an untyped share object with a path, and both start null.
 */
package common.support.model.event;

public class ShareEvent {
    public Object shareObject;
    public String path;
}
