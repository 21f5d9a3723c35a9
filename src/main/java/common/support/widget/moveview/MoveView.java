/*
 * Draws both snakes from the latest GameData as filled rectangles. The game thread calls
 * onDisplay, which stores the data and calls postInvalidate, the invalidate variant usable off the
 * UI thread. onDraw then paints on the UI thread.
 */
package common.support.widget.moveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import common.support.R;

import app.common.Logger2;

import java.util.List;

public class MoveView extends LinearLayout implements GameBll.OnDisplayListener {

	private GameData gameData;

	private Paint paint = new Paint();
	
	/**
	 * Holds a color resource ID, not a color value, because drawMoveView resolves it through
	 * getResources().getColor(). setColor must therefore also receive a resource ID.
	 */
	private int color_2 = R.color.moveview_color;

	public MoveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// As a ViewGroup, LinearLayout skips onDraw unless this flag is cleared.
		setWillNotDraw(false);
	}

	public MoveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public MoveView(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	/**
	 * Draw both snakes.
	 * 
	 * @param canvas
	 */
	private void drawMoveView(Canvas canvas) {
		try {
			List<Tile> snake = gameData.getSnake();
			List<Tile> snakeTwo = gameData.getSnakeTwo();
			// Nothing is drawn until both lists have been set.
			if (snake == null || snakeTwo == null) {
				return;
			}
			paint.setColor(getResources().getColor(color_2));
			for (int i = 0; i < snake.size(); i++) {
				drawTile(snake.get(i), canvas);
			}
			for (int i = 0; i < snakeTwo.size(); i++) {
				drawTile(snakeTwo.get(i), canvas);
			}
		} catch (Exception ex) {
			Logger2.logWarning(ex.getMessage());
		}
	}

	/**
	 * Draw the tile.
	 * 
	 * @param tile
	 * @param canvas
	 */
	private void drawTile(Tile tile, Canvas canvas) {
		if (tile == null || canvas == null) {
			return;
		}
		canvas.drawRect(tile.getLeft(), tile.getTop(), tile.getRight(),
				tile.getBottom(), paint);
	}

	@Override
	public void onDisplay(GameData viewData) {
		this.gameData = viewData;
		postInvalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (gameData == null) {
			return;
		}
		drawMoveView(canvas);
	}

	public void setColor(int color) {
		this.color_2 = color;
	}

}
