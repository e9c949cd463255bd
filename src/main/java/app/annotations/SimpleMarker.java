package app.annotations;

/**
 * details: 简单的标记
 */
public @interface SimpleMarker {
}
