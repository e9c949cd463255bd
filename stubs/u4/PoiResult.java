// Stand-in for the map SDK's u4.PoiResult, the answer of a POI lookup.
package u4;

public class PoiResult {
}
