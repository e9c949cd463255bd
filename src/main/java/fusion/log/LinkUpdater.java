package fusion.log;

/** Where FusionLog's lines go once set. */
public interface LinkUpdater {
    void log(String message);
}
