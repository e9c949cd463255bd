// Stand-in for the listen-card SDK's ListenCardApi (package listencard): the answer of one
// listen-card request.
package listencard;

public final class ListenCardApi {

    private ListenCardApi() {
    }

    public interface Callback {
        void onSuccess();

        void onError(int errno, String errmsg);
    }
}
