// Stand-in for the navigation SDK's (hawaii) positioning.Location: one fix fed to the route guide.
package positioning;

public class Location {
    public int status;
    public double latitude;
    public double longitude;
    public float direction;
    public double speed;
    public long time;

    public void copyFrom(Location other) {
        status = other.status;
        latitude = other.latitude;
        longitude = other.longitude;
        direction = other.direction;
        speed = other.speed;
        time = other.time;
    }

    @Override
    public String toString() {
        return "Location{status=" + status + ", lat=" + latitude + ", lng=" + longitude
                + ", dir=" + direction + ", speed=" + speed + "}";
    }
}
