/*
 * Holds a mutable vector of three doubles that can be reached through public fields or through
 * getters and setters.
 */
package sensor;

public class Vector3 {
    public double x;
    public double y;
    public double z;

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Builds a new array in x, y, z order on every call, so writing into the array leaves the
     * vector unchanged.
     */
    public double[] toArray() {
        return new double[]{x,y,z};
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getZ() {
        return this.z;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }
}
