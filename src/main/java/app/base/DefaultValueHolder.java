package app.base;

/**
 * Default app.base.ValueHolder implementation
 */
public class DefaultValueHolder extends ValueHolder {
}
