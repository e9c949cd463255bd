package app.layout;

/**
 * A marker anchor as fractions of the marker's width (x) and height (y).
 */
public class Anchor {
    public float x;
    public float y;
}
