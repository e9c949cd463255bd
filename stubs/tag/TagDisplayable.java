// Stand-in for the outside tag widget's model contract (tag.TagDisplayable): what a tag chip shows.
package tag;

public interface TagDisplayable {

    String optIconUrl();

    String optText();

    String optTextColor();

    default String optHighlightTextColor() {
        return optTextColor();
    }

    String[] optBackgroundColors();
}
