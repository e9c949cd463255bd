package conversion;

/** Converts values of type T; named by AnnotationGroup. */
public interface ValueConverter<T> {
}
