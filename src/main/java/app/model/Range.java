package app.model;

/** A span of positions from start to end, as RangeUtils compares them. */
public class Range {
    private final long start;
    private final long end;

    /**
     * Kept as given: nothing checks that start is not after end.
     */
    public Range(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
