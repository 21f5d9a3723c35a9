/*
 * Animates two snakes on a grid of 10-pixel tiles sized from the canvas. start() runs a background
 * loop. Each pass hands a GameData holding the live snake lists and state to the
 * OnDisplayListener, sleeps moveDelay milliseconds and steps each snake. A step that would leave
 * the inner grid turns that snake clockwise instead, so both snakes circle the border. stop()
 * clears isWorking for the loop to see, and again() resets and restarts only when the game is not
 * running.
 */
package common.support.widget.moveview;

import app.common.Logger2;

import java.util.ArrayList;
import java.util.List;

public class GameBll {

	public interface OnDisplayListener {
		void onDisplay(GameData viewData);
	}

	private final static boolean DEBUG = false;

	private static final int DELAY_INIT = 15;
	private static final double DELAY_RATIO = 0.95;

	public static final String MOVEVIEW = "MOVEVIEW";

	/**
	 * Each snake keeps this many tiles, since every step adds a head and drops the tail.
	 */
	private static final int SNAKE_INIT_LENGTH = 50;

	private int canvasHeight;

	private int canvasWidth;
	private Direction currentDirection = Direction.none;
	private Direction currentSnakeTwoDirection = Direction.none;
	private GameState gameState = GameState.ready;
	private boolean isWorking;
	private int moveDelay = DELAY_INIT;
	private Direction nextDirection = Direction.none;
	private Direction nextSnakeTwoDirection = Direction.none;
	private OnDisplayListener onDisplayListener;
	private List<Tile> snake;
	private List<Tile> snakeTwo;
	private int tileXCount;
	private int tileYCount;
	private GameData viewData = new GameData();

	public GameBll(int canvasWidth, int canvasHeight) {
		this.isWorking = true;
		this.canvasWidth = canvasWidth;
		this.canvasHeight = canvasHeight;
		init();
	}

	/**
	 * Initialization the game.
	 */
	private void init() {
		// Tiles are 10 pixels wide; the leftover space is split evenly as offset.
		tileXCount = canvasWidth / 10;
		tileYCount = canvasHeight / 10;
		// For example, a 1005-pixel-wide canvas gives 100 columns and an xOffset of 2. The offsets
		// are static on Tile, so every GameBll shares them.
		Tile.xOffset = (canvasWidth - tileXCount * 10) / 2;
		Tile.yOffset = (canvasHeight - tileYCount * 10) / 2;
		initSnake();
	}

	/**
	 * Initialization the snake.
	 */
	private void initSnake() {
		nextDirection = Direction.right;
		moveDelay = DELAY_INIT;
		snake = new ArrayList<Tile>();
		// Snake one's head starts in the middle column of row 1 with its body extending left,
		// behind its first rightward move.
		int x = tileXCount / 2;
		int y = 1;
		for (int i = 0; i < SNAKE_INIT_LENGTH; i++) {
			snake.add(new Tile(x - i, y));
		}

		nextSnakeTwoDirection = Direction.left;
		snakeTwo = new ArrayList<Tile>();
		// Snake two mirrors it, with its head in the second-to-last row, its body extending right
		// and its heading left.
		x = tileXCount - tileXCount / 2;
		y = tileYCount - 2;
		for (int i = 0; i < SNAKE_INIT_LENGTH; i++) {
			snakeTwo.add(new Tile(x + i, y));
		}
	}

	/**
	 * Move the snake.
	 * 
	 * @return Can move.
	 */
	private boolean move() {
		Tile snakeHead = snake.get(0);
		int x = snakeHead.getX();
		int y = snakeHead.getY();
		// A pending turn takes effect only here, once per step, so changeDirection checks requests
		// against the direction actually moving.
		currentDirection = nextDirection;
		switch (currentDirection) {
		case up:
			y--;
			break;
		case down:
			y++;
			break;
		case left:
			x--;
			break;
		case right:
			x++;
			break;
		case none:
			break;
		default:
			break;
		}
		// Valid heads stay within 1..tileXCount-1 and 1..tileYCount-1. For example, heading right
		// at x = tileXCount-1 gives x = tileXCount, so the snake stays put this step and moves
		// down on the next.
		if (x < 1 || y < 1 || x > tileXCount - 1 || y > tileYCount - 1) {
			switch (currentDirection) {
			case up:
				changeDirection(Direction.right);
				break;
			case down:
				changeDirection(Direction.left);
				break;
			case left:
				changeDirection(Direction.up);
				break;
			case right:
				changeDirection(Direction.down);
				break;
			case none:
				break;
			default:
				break;
			}
			return true;
		}
		snakeHead = new Tile(x, y);
		snake.add(0, snakeHead);
		// We move the snake by removing it's tail notch.
		snake.remove(snake.size() - 1);
		return true;
	}

	/**
	 * Move the second snake.
	 * 
	 * @return Can move.
	 */
	private boolean snakeTwoMove() {
		Tile snakeHead = snakeTwo.get(0);
		int x = snakeHead.getX();
		int y = snakeHead.getY();
		currentSnakeTwoDirection = nextSnakeTwoDirection;
		switch (currentSnakeTwoDirection) {
		case up:
			y--;
			break;
		case down:
			y++;
			break;
		case left:
			x--;
			break;
		case right:
			x++;
			break;
		case none:
			break;
		default:
			break;
		}
		// Same edge rule as move(): heading left at x = 1 gives x = 0, so snake two turns up.
		if (x < 1 || y < 1 || x > tileXCount - 1 || y > tileYCount - 1) {
			switch (currentSnakeTwoDirection) {
			case up:
				changeSnakeTwoDirection(Direction.right);
				break;
			case down:
				changeSnakeTwoDirection(Direction.left);
				break;
			case left:
				changeSnakeTwoDirection(Direction.up);
				break;
			case right:
				changeSnakeTwoDirection(Direction.down);
				break;
			case none:
				break;
			default:
				break;
			}
			return true;
		}
		snakeHead = new Tile(x, y);
		snakeTwo.add(0, snakeHead);
		// We move the snake by removing it's tail notch.
		snakeTwo.remove(snakeTwo.size() - 1);
		return true;
	}

	public void again() {
		// A stopped loop runs until its next isWorking check, so calls made before it returns to
		// ready are ignored.
		if (gameState == GameState.running) {
			return;
		}
		initSnake();
		isWorking = true;
		start();
	}

	public void changeDirection(Direction direction) {
		// Reject invalid direction
		if (direction == Direction.none) {
			return;
		}
		// It's the same, so just hop out.
		if (currentDirection == direction) {
			return;
		}
		// Reject the opposite direction.
		if (currentDirection.getValue() + direction.getValue() == 0) {
			return;
		}
		// Turns are accepted only while the loop runs; initSnake sets nextDirection directly
		// instead.
		if (gameState != GameState.running) {
			return;
		}
		this.nextDirection = direction;
	}

	public void changeSnakeTwoDirection(Direction direction) {
		// Reject invalid direction
		if (direction == Direction.none) {
			return;
		}
		// It's the same, so just hop out.
		if (currentSnakeTwoDirection == direction) {
			return;
		}
		// Reject the opposite direction.
		if (currentSnakeTwoDirection.getValue() + direction.getValue() == 0) {
			return;
		}
		if (gameState != GameState.running) {
			return;
		}
		this.nextSnakeTwoDirection = direction;
	}

	public void setOnDisplayListener(OnDisplayListener l) {
		this.onDisplayListener = l;
	}

	/**
	 * Start the game.
	 */
	public void start() {
		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Without a listener the thread exits before marking the game running, leaving
					// the state ready.
					if (onDisplayListener == null) {
						return;
					}
					gameState = GameState.running;
					while (true) {
						// The listener receives the same list objects that move() and
						// snakeTwoMove() change, not copies.
						viewData.setSnake(snake);
						viewData.setSnakeTwo(snakeTwo);
						viewData.setGameState(gameState);
						onDisplayListener.onDisplay(viewData);
						try {
							Thread.sleep(moveDelay);
						} catch (InterruptedException e) {
						}
						Logger2.logInfo(MOVEVIEW, "线程执行中");
						move();
						snakeTwoMove();
						// stop() is noticed only here, after one more sleep and step.
						if (!isWorking) {
							gameState = GameState.ready;
							break;
						}
					}
				}
			}).start();
		} catch (Throwable e) {
			isWorking = false;
		}
	}

	public void stop() {
		isWorking = false;
	}

}
