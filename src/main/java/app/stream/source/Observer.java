package app.stream.source;

/** An observer subscribed to a StatefulSource. */
public interface Observer {
}
