// Stand-in for the map voice-assistant SDK's scene callbacks (link.LinkUpdates): the callback a wake
// scene is entered with.
package link;

public final class LinkUpdates {
    private LinkUpdates() {
    }

    public interface LinkUpdater {
        void onUpdate(String sceneId);
    }
}
