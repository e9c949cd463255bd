package navi;

/** A navigation voice prompt: the text to speak and its priority. */
public class TtsText {
    public String text;
    public int priority;

    public TtsText(String text, int priority) {
        this.text = text;
        this.priority = priority;
    }
}
