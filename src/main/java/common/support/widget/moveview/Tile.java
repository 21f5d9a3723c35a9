package common.support.widget.moveview;

/** One 10-pixel cell of the MoveView board at column x, row y; the board is offset by xOffset, yOffset. */
public class Tile {
	static final int SIZE = 10;
	/**
	 * Static and shared by every tile, so changing them moves the whole board.
	 */
	public static int xOffset;
	public static int yOffset;

	private final int x;
	private final int y;

	public Tile(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getLeft() {
		// E.g. x = 3, xOffset = 5: left 35, right 45.
		return xOffset + x * SIZE;
	}

	public int getTop() {
		return yOffset + y * SIZE;
	}

	public int getRight() {
		return getLeft() + SIZE;
	}

	public int getBottom() {
		return getTop() + SIZE;
	}
}
