package app.update.ui;

/**
 * 占位
 */
final public class Placeholder2 {
}
