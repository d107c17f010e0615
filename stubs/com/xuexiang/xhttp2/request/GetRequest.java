// Stand-in for XHttp2's GetRequest (library not served): a GET with the parameters in the query.
package com.xuexiang.xhttp2.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    Request buildRequest(String url) {
        return buildGet(url);
    }
}
