package app.annotations;

/**
 * details: 普通的标记
 */
public @interface PlainMarker {
}
