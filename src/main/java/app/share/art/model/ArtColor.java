package app.share.art.model;

/**
 * The colours of an art word: the filled text's, and its outline's, either one colour or a
 * gradient from top to bottom.
 */
public class ArtColor {
    /**
     * Whether the colours form a gradient from startColor to endColor rather than one colour.
     */
    public boolean gradient;
    public int startColor;
    public int endColor;
    public int textColor;
    public int solidColor;
}
