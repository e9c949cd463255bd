// Stand-in for the v60 video-cache SDK's HTTP source factory (v60.HttpSourceFactory).
package v60;

public class HttpSourceFactory {
}
