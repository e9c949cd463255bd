/*
 * Empty final class; RenderController.MarkerEntry accepts one but ignores it.
 */
package app.map;

public final class MapRenderHelper {
}
