package app.bridge;

/** 无成员的标记类。 */
public final class ConstructorTagA {}
