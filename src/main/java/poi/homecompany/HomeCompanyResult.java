package poi.homecompany;

/**
 * Outcome of a home/company operation: errno 0 is success.
 */
public class HomeCompanyResult {
    public final int errno;
    public final String errmsg;

    public HomeCompanyResult() {
        this(0, null);
    }

    public HomeCompanyResult(int errno, String errmsg) {
        this.errno = errno;
        this.errmsg = errmsg;
    }
}
