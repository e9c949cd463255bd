// Stand-in for the onehybrid SDK's wrapper of a web view request as a resource chain request.
package resource;

import hybrid.common.ResourceRequest;
import norvitra.resource.model.ResourceChainRequest;

public class ResourceRequestWrapper extends ResourceChainRequest {
    private final ResourceRequest request;

    public ResourceRequestWrapper(ResourceRequest request) {
        super(request.getUrl(), request.getRequestHeaders());
        this.request = request;
    }

    @Override
    public ResourceRequest resourceRequest() {
        return request;
    }
}
