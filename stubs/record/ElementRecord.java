// Stand-in for the map SDK's element record (record.ElementRecord): a drawn element kept by id.
package record;

import element.MapElement;

public interface ElementRecord extends MapElement {
}
