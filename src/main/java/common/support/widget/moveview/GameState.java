/*
 * Game lifecycle states; GameBll uses only ready and running.
 */
package common.support.widget.moveview;

public enum GameState {
	pause, ready, running, over;
}
