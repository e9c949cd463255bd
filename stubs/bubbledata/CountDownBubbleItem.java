// Stand-in for the map router SDK's bubble data (bubbledata.CountDownBubbleItem): a message shown
// with a countdown, and the page its click opens. It is given the remaining time in milliseconds (as
// BubbleDispatcher passes it) and counts it in whole seconds, rounded up.
package bubbledata;

public class CountDownBubbleItem extends BubbleItem {
    private final String message;
    private final long countDown;
    private final String link;

    public CountDownBubbleItem(String message, long countDownMillis, String link, int type, int level) {
        super(type, level);
        this.message = message;
        this.countDown = countDownMillis > 0 ? (countDownMillis + 999) / 1000 : 0;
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
