/*
 * Mutable pair of start and end ints, with no ordering enforced between them.
 */
package app.ime.core.module.state.bean;

public class Range {
    public int start;
    public int end;
}
