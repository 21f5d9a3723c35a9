/*
 * Pairs a key background with the position it is looked up by.
 */
package ime.keyboard.model;

/**
 * 按键背景图
 */
public class PositionedBackground {
    public SoftKey background;
    public int position;
}
