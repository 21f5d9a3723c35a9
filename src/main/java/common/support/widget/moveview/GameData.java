/*
 * Snapshot that GameBll hands to its display listener on each step. GameBll sets only the two
 * snake lists and the state, storing list references; food and walls stay null and score stays 0
 * unless set elsewhere.
 */
package common.support.widget.moveview;

import java.util.List;

public class GameData {

	private Tile food;
	private GameState gameState;
	private int score = 0;
	private List<Tile> snake;
	private List<Tile> snakeTwo;
	private Tile[] walls;

	public GameData() {
		super();
	}

	public Tile getFood() {
		return food;
	}

	public GameState getGameState() {
		return gameState;
	}

	public int getScore() {
		return score;
	}

	public List<Tile> getSnake() {
		return snake;
	}

	public List<Tile> getSnakeTwo() {
		return snakeTwo;
	}

	public Tile[] getWalls() {
		return walls;
	}

	public void setFood(Tile food) {
		this.food = food;
	}

	public void setGameState(GameState gameState) {
		this.gameState = gameState;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSnake(List<Tile> snake) {
		this.snake = snake;
	}

	public void setSnakeTwo(List<Tile> snakeTwo) {
		this.snakeTwo = snakeTwo;
	}

	public void setWalls(Tile[] walls) {
		this.walls = walls;
	}

}
