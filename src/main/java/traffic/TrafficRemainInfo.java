package traffic;

public class TrafficRemainInfo {
}
