// Stand-in for the pay SDK's web page parameters: what page to open and under which title.
package rd;

public class WebPageParams {
    public String title;
    public String url;

    public WebPageParams(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
