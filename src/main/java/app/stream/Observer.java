package app.stream;

/** Base of the stream types: anything that can observe a source. */
public interface Observer {
}
