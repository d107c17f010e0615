// Stand-in for XHttp2's IProgressLoader (library not served): a loading indicator shown during a request.
package com.xuexiang.xhttp2.subsciber.impl;

public interface IProgressLoader {
}
