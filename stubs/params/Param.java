// Stand-in for the RPC SDK's request parameter (params.Param): a name and a value.
package params;

public interface Param {
    String getName();

    String getValue();
}
