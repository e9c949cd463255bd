// Stand-in for the RPC SDK's plain name/value parameter (params.LocationCache).
package params;

public class LocationCache implements Param {
    private final String name;
    private final String value;

    public LocationCache(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
