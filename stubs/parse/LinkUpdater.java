// Stand-in for the navigation SDK's route link parser (parse.LinkUpdater).
package parse;

public class LinkUpdater {
    public void release() {
    }
}
