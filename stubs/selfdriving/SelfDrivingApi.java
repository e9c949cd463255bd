// Stand-in for the self-driving SDK's service interface (selfdriving.SelfDrivingApi), which the
// app provides through the services registry.
package selfdriving;

public interface SelfDrivingApi {
    void destroySelfDriving();
}
