// Stand-in for the SDK's u40.Versioned: something carrying a version number.
package u40;

public interface Versioned {
    long getVersion();

    void setVersion(long version);
}
