package app.assistant2;

/** Who asks the voice assistant: product, access key and requester type sent with each request. */
public class RequestConfig {
    public String productId;
    public String accKey;
    public String requestType;
}
