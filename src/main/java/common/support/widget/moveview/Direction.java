package common.support.widget.moveview;

/** A snake's heading; opposite headings have values that sum to 0. */
public enum Direction {
	/**
	 * The axis is the absolute value: 1 vertical, 2 horizontal, 0 none.
	 */
	none(0), up(1), down(-1), left(2), right(-2);

	private final int value;

	Direction(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
