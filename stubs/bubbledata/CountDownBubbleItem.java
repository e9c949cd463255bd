// Stand-in for the map router SDK's bubble data (bubbledata.CountDownBubbleItem): a message shown
// with a countdown (seconds), and the page its click opens.
package bubbledata;

public class CountDownBubbleItem extends BubbleItem {
    private final String message;
    private final long countDown;
    private final String link;

    public CountDownBubbleItem(String message, long countDown, String link, int type, int level) {
        super(type, level);
        this.message = message;
        this.countDown = countDown;
        this.link = link;
    }

    public String getMessage() {
        return message;
    }

    public long getCountDown() {
        return countDown;
    }

    public String getLink() {
        return link;
    }
}
