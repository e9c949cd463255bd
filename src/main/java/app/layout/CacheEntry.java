/*
 * Pairs a list of map elements with an arbitrary data object; it counts as empty when the list is
 * null or has no items.
 */
package app.layout;

import java.util.List;

import element.MapElement;

public class CacheEntry {
    public List<MapElement> elements;
    public Object data;
    
    public CacheEntry(List<MapElement> elements, Object data) {
        this.elements = elements;
        this.data = data;
    }
    
    public boolean isEmpty() {
        return elements == null || elements.isEmpty();
    }
}
