// Stand-in for the map router SDK's bubble data (bubbledata.TextBubbleItem): a two-line text
// bubble shown for a duration (seconds), at most a number of times.
package bubbledata;

public class TextBubbleItem extends BubbleItem {
    private final int duration;
    private final int showTimes;
    private final String topText;
    private final String bottomText;

    public TextBubbleItem(int duration, int showTimes, String topText, String bottomText, int type, int level) {
        super(type, level);
        this.duration = duration;
        this.showTimes = showTimes;
        this.topText = topText;
        this.bottomText = bottomText;
    }

    public int getDuration() {
        return duration;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public String getTopText() {
        return topText;
    }

    public String getBottomText() {
        return bottomText;
    }
}
