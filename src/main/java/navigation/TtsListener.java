package navigation;

public class TtsListener {
}
