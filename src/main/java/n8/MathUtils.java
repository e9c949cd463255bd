package n8;

public final class MathUtils {

    public static final double EPSILON = 1e-6;

    private MathUtils() {
    }

    public static boolean approxEquals(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }
}
