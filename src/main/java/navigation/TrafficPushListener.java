package navigation;

public class TrafficPushListener {
}
