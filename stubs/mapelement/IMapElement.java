// Stand-in for the map SDK's map element (mapelement.IMapElement): a marker, line or bubble on the map.
package mapelement;

public interface IMapElement {
}
