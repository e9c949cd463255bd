// Stand-in for the map SDK's element type (element.MapElement): anything drawn on the map.
package element;

public interface MapElement {
}
