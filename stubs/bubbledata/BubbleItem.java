// Stand-in for the map router SDK's bubble data (bubbledata.BubbleItem): the bubble's type (which
// strategy shows it) and level (which bubble wins).
package bubbledata;

public class BubbleItem {
    private final int type;
    private final int level;

    public BubbleItem(int type, int level) {
        this.type = type;
        this.level = level;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }
}
