package app.collision;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CollisionNodeTest {

    private static CollisionNode box(double x, double y, double w, double h) {
        return new CollisionNode(new CollisionItem() {
            public double getX() { return x; }
            public double getY() { return y; }
            public double getWidth() { return w; }
            public double getHeight() { return h; }
        });
    }

    @Test
    public void overlappingBoxesCollideAndTouchingOnesDoNot() {
        assertTrue(box(0, 0, 10, 10).collidesWith(box(9, 5, 10, 10)));
        assertFalse(box(0, 0, 10, 10).collidesWith(box(10, 0, 10, 10)));
        assertTrue(box(0, 0, 10, 10).collidesWithMargin(box(15, 0, 10, 10), 3));
        assertTrue(box(0, 0, 10, 10).collidesWithOffset(box(15, 0, 10, 10)));
    }
}
