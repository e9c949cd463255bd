package app.collision;

/**
 * A box placed on the screen for collision checks: X and Y are its centre, in pixels.
 */
public interface CollisionItem {
    double getX();

    double getY();

    double getWidth();

    double getHeight();
}
