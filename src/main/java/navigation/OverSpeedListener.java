package navigation;

public class OverSpeedListener {
}
