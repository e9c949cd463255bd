package ag;

/**
 * @description : 占位符类
 */

public final class EmptyHolder {
}
